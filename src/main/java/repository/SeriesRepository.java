/*
 * Fetches episodes, series info, recorded channels and series lists through ApiService and returns
 * LiveData that starts as loading and then holds success or error. A single instance comes from
 * init, and getInstance throws until init has run. The kept Session supplies the credentials for
 * recorded channels and for building episode stream addresses. Episodes from fetchEpisodes or
 * fetchSeriesInfo are de-duplicated, inserted, and get their saved player times written back. A
 * new series list rebuilds the series table while keeping favorites and each series' selected
 * episode. Every database access here runs on a new thread that locks the shared ZalDB object, so
 * the accesses run one at a time.
 */
package repository;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dream.com.data.db.ZalDB;
import app.dream.com.data.model.Resource;
import app.dream.com.data.model.recordedChannel.RecordedChannel;
import app.dream.com.data.model.series.Episodes.EpisodeModel;
import app.dream.com.data.model.series.SeriesModel;
import app.dream.com.data.model.seriesInfo.Episodes;
import app.dream.com.data.model.seriesInfo.SeasonEpisodes;
import app.dream.com.data.model.seriesInfo.SeriesInfo;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import api.ApiService;
import session.Session;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SeriesRepository {

    /**
     * Set only by init; a later init replaces it for all getInstance callers.
     */
    private static SeriesRepository instance;
    private ApiService api;
    /**
     * Read when fetching recorded channels and when building each episode's stream address in
     * saveEpisodes.
     */
    private Session session;
    private ZalDB database;


    public static SeriesRepository getInstance() {
        if (instance == null) throw new RuntimeException("Must call init first.");

        return instance;
    }

    public static void init(
            ApiService api, Session session, ZalDB database
    ) {

        instance = new SeriesRepository(api, session, database);
    }

    private SeriesRepository(ApiService api, Session session, ZalDB database) {
        this.api = api;
        this.session = session;
        this.database = database;
    }

    /**
     * Observers get the server list straight away. Storing runs on a background thread and does
     * not change the posted data.
     */
    public LiveData<Resource<List<EpisodeModel>>> fetchEpisodes(String username, String password, String action, String series_id, String host, Integer playList_id) {
        final MutableLiveData<Resource<List<EpisodeModel>>> result = new MutableLiveData<>();

        result.setValue(Resource.loading(null));

        api.getEpisodes(username, password, action, series_id, host, playList_id)
                .enqueue(new Callback<List<EpisodeModel>>() {
                    @Override

                    public void onResponse(Call<List<EpisodeModel>> call, Response<List<EpisodeModel>> response) {
                        String noConnectionMsg = "no data";

                        if (response.body() != null) {

                            result.postValue(Resource.success(response.body()));

                            List<EpisodeModel> data = response.body();
                            if (data != null) {
                                // Store the de-duplicated episodes and restore saved player positions.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        // one writer at a time, so a second save never reads the positions the first has just reset
                                        synchronized (database) {
                                            // The stored rows are read before the insert so their
                                            // player times survive; the loop below writes them
                                            // back by id. For example, a stored episode "17" at
                                            // 1200 gets 1200 again whatever time the fresh row
                                            // carried.
                                            List<EpisodeModel> forUpdate = database.getDao().getEpisodesBySeriesId(series_id);
                                            List<EpisodeModel> newList = new ArrayList<>();
                                            for (EpisodeModel e : data) {
                                                // contains uses EpisodeModel.equals and the first
                                                // occurrence wins, so [A, B, A] becomes [A, B]. Each
                                                // check scans the growing list.
                                                if (!newList.contains(e))
                                                    newList.add(e);
                                            }
                                            database.getDao().insertEpisodes(newList.toArray(new EpisodeModel[]{}));
                                            Log.e("forUpdate",String.valueOf(forUpdate.size()));
                                            for (EpisodeModel en : forUpdate) {
                                                // getId must be numeric. A NumberFormatException
                                                // here ends this thread, and the remaining stored
                                                // positions are not written back.
                                                database.getDao().updatePlayerTime(Integer.parseInt(en.getId()), en.getPlayerTime());
                                                if (en.getPlayerTime() > 0) {
                                                    Log.e("getPlayerTime", String.valueOf(en.getPlayerTime()));
                                                }
                                            }
                                        }

                                    }
                                }.start();
                                result.postValue(Resource.success(data));
                            }
                        } else {
                            result.postValue(Resource.error(noConnectionMsg, null));
                        }
                    }

                    @Override
                    public void onFailure(Call<List<EpisodeModel>> call, Throwable t) {
                        String error = "Error happened";
                        result.postValue(Resource.error(error, null));
                    }
                });
        return result;
    }

    /**
     * series_id must be numeric, because it is parsed with Integer.valueOf before being passed to
     * saveEpisodes.
     */
    public LiveData<Resource<SeriesInfo>> fetchSeriesInfo(String username, String password, String action, String host, final String series_id) {
        final MutableLiveData<Resource<SeriesInfo>> result = new MutableLiveData<>();

        result.setValue(Resource.loading(null));

        api.getSeriesInfo(username, password, action, host, series_id)
                .enqueue(new Callback<SeriesInfo>() {
                    @Override
                    public void onResponse(Call<SeriesInfo> call, Response<SeriesInfo> response) {
                        SeriesInfo seriesInfo = response.body();

                        if (seriesInfo != null && seriesInfo.getInfo() != null) {
                            // saveEpisodes only builds the episode list on this thread and hands
                            // the database work to its own thread, so posting is not held up by
                            // the writes.
                            saveEpisodes(seriesInfo, Integer.valueOf(series_id));
                            result.postValue(Resource.success(seriesInfo));

                        } else {
                            result.postValue(Resource.error("No Info", null));
                        }
                    }

                    @Override
                    public void onFailure(Call<SeriesInfo> call, Throwable t) {
                        String error = "Connection Error";
                        result.postValue(Resource.error(error, null));
                        Log.e("Aj", String.valueOf(t.getMessage()));
                    }
                });
        return result;
    }


    /**
     * Uses the username and password held by the session rather than parameters. A null body and a
     * failure produce the same error message.
     */
    public LiveData<Resource<List<RecordedChannel>>> fetchRecordedChannels(String channelName) {
        final MutableLiveData<Resource<List<RecordedChannel>>> result = new MutableLiveData<>();
        result.setValue(Resource.loading(null));


        api.getRecordedChannels(channelName, session.getUsername(), session.getPassword())
                .enqueue(new Callback<List<RecordedChannel>>() {


                    @Override
                    public void onResponse(Call<List<RecordedChannel>> call, Response<List<RecordedChannel>> response) {
                        List<RecordedChannel>  recordedChannels = response.body();
                        if (recordedChannels != null) {
                            Log.e("onEpisodesResponse", String.valueOf(recordedChannels.size()));

                            result.postValue(Resource.success(recordedChannels));
                        } else {
                            result.postValue(Resource.error("Can't get Recorded", null));
                        }
                    }

                    @Override
                    public void onFailure(Call<List<RecordedChannel>> call, Throwable t) {
                        result.postValue(Resource.error("Can't get Recorded", null));
                    }
                });


        return result;
    }

    /**
     * The list is posted before replaceFavoriteSeries runs. The posted objects can therefore get
     * their selected episode restored only after observers first see them.
     */
    public LiveData<Resource<List<SeriesModel>>> fetchSeries(String username, String password, String action, String cat_id, String host, Integer playList_id) {
        final MutableLiveData<Resource<List<SeriesModel>>> result = new MutableLiveData<>();

        result.setValue(Resource.loading(null));

        api.getSeries(username, password, action, cat_id, host, playList_id)
                .enqueue(new Callback<List<SeriesModel>>() {
                    @Override
                    public void onResponse(Call<List<SeriesModel>> call, Response<List<SeriesModel>> response) {
                        String noConnectionMsg = "no data";

                        if (response.body() != null) {

                            result.postValue(Resource.success(response.body()));
                            replaceFavoriteSeries(response.body());
                        } else {
                            result.postValue(Resource.error(noConnectionMsg, null));
                        }
                    }

                    @Override
                    public void onFailure(Call<List<SeriesModel>> call, Throwable t) {
                        String error = "Error happened";
                        result.postValue(Resource.error(error, null));
                    }
                });
        return result;
    }


    // Collects the episodes of seasons get_1 .. get_30 and stores them, keeping saved player positions.
    private void saveEpisodes(SeriesInfo seriesInfo, final int seriesId) {
        // Without an episodes part, nothing is collected or stored.
        if (seriesInfo.getEpisodes() != null) {
            final List<EpisodeModel> episodes = new ArrayList<>();
            // Seasons are read through getters named get_1 to get_30, so i = 3 calls get_3.
            // Seasons above 30 are never collected. Each season is wrapped in its own try, so a
            // missing or failing getter skips only that season.
            for (int i = 1; i <= 30; i++) {
                String getterName = "get_" + i;
                List<SeasonEpisodes> episodesOfSeason = null;
                try {
                    episodesOfSeason = getSeasonEpisodes(seriesInfo.getEpisodes(), getterName);
                    if (episodesOfSeason != null) {
                        for (SeasonEpisodes seasonEpisodes : episodesOfSeason) {
                            // The stream address joins the server address, "/series/", the
                            // username, the password, and the id with its extension. Episode id 42
                            // with extension mkv ends in "/series/<user>/<pass>/42.mkv".
                            episodes.add(new EpisodeModel(seasonEpisodes.getId(),
                                    seasonEpisodes.getTitle(),
                                    session.getServerUrl() + "/series/" + session.getUsername() + "/" + session.getPassword() + "/" + seasonEpisodes.getId() + "." + seasonEpisodes.getContainerExtension(),
                                    seasonEpisodes.getEpisodeNum().toString(),
                                    seasonEpisodes.getSeason().toString()));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
            for (EpisodeModel episode : episodes) {
                // The series id is stamped on each episode so that getEpisodesBySeriesId finds
                // these rows on the next refresh.
                episode.setSerie_id(String.valueOf(seriesId));
            }

            new Thread() {
                @Override
                public void run() {
                    // Takes the same lock as the store in fetchEpisodes, so two saves of one
                    // series never interleave their read, insert and restore steps.
                    synchronized (database) {
                        List<EpisodeModel> forUpdate = database.getDao().getEpisodesBySeriesId(String.valueOf(seriesId));
                        List<EpisodeModel> newList = new ArrayList<>();
                        for (EpisodeModel e : episodes) {
                            if (!newList.contains(e))
                                newList.add(e);

                        }
                        database.getDao().insertEpisodes(newList.toArray(new EpisodeModel[]{}));
                        for (EpisodeModel e : forUpdate) {
                            database.getDao().updatePlayerTime(Integer.parseInt(e.getId()), e.getPlayerTime());
                        }
                    }
                }
            }.start();

        }
    }

    /**
     * Looks up a no-argument method declared on Episodes by name and invokes it. Passing null as
     * the varargs means no arguments. It returns the list, or null when the result is not a List.
     * A name with no such method throws NoSuchMethodException, which saveEpisodes catches.
     */
    private List<SeasonEpisodes> getSeasonEpisodes(Episodes episodes, String methodName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        java.lang.reflect.Method method = Episodes.class.getDeclaredMethod(methodName, null);
        Object result = method.invoke(episodes, null);
        // A getter that returns null makes toString throw NullPointerException, which ends in the
        // caller's catch, so that season is skipped.
        Log.e(methodName, result.toString());
        if (result instanceof List)
            return (List<SeasonEpisodes>) result;
        else return null;
    }

    /**
     * Inserts the given series on a new thread under the database lock.
     */
    private void saveSeries(final List<SeriesModel> series) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                synchronized (database) {
                    database.getDao().insertSeries(series.toArray(new SeriesModel[]{}));
                }
            }
        }.start();
    }


    // Replaces the stored series with the fresh list, then re-inserts the previously favorited ones.
    private void replaceFavoriteSeries(final List<SeriesModel> series) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // refreshes, favorite changes and the favorites' re-insert take turns, so none lands between a read and the delete
                synchronized (database) {
                    // Favorites are captured before deleteAllSeries wipes them.
                    List<SeriesModel> favoriteSeries = database.getDao().getFavoriteSeries();
                    // each series keeps its last watched episode through the refresh
                    for (SeriesModel fresh : series) {
                        // Runs one lookup per fresh series. A series not stored before keeps the
                        // selected episode it arrived with.
                        SeriesModel old = database.getDao().getSeriesById(fresh.getId());
                        if (old != null) fresh.setSelectedEpisod(old.getSelectedEpisod());
                    }
                    database.getDao().deleteAllSeries();
                    database.getDao().insertSeries(series.toArray(new SeriesModel[]{}));
                    // saveSeries starts a thread that needs this same lock, so the favorites are
                    // inserted only after this block releases it, after the fresh list is in.
                    saveSeries(favoriteSeries);
                }
            }
        }.start();
    }

    /**
     * Sets the mark to 1 on the caller's object at once, then persists the whole object under the
     * lock on a worker thread.
     */
    public void addFavorite(SeriesModel seriesModel) {
        seriesModel.setFavorite(1);
        new Thread() {
            @Override
            public void run() {
                super.run();

                synchronized (database) {
                    database.getDao().updateSeries(seriesModel);
                }
            }
        }.start();
    }

    /**
     * Clears the mark to 0 in memory first, then persists it under the same lock that the refresh
     * uses.
     */
    public void removeFavorite(SeriesModel seriesModel) {
        seriesModel.setFavorite(0);
        new Thread() {
            @Override
            public void run() {
                super.run();

                synchronized (database) {
                    database.getDao().updateSeries(seriesModel);
                }
            }
        }.start();
    }


}
