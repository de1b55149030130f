package repository;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import api.ApiService;
import app.dream.com.ZalApp;
import app.dream.com.data.db.ZalDB;
import app.dream.com.data.model.CategoryModel;
import app.dream.com.data.model.Resource;
import app.dream.com.data.model.checkIfOpen.AmazonFireStick;
import app.dream.com.data.model.checkIfOpen.CheckIfOpenAppResponse;
import app.dream.com.data.model.checkIfOpen.GooglePlay;
import app.dream.com.data.model.guide.Epg;
import app.dream.com.data.model.liveCategories.LiveCategoryModel;
import app.dream.com.data.model.liveChannels.ChannelModel;
import app.dream.com.data.model.liveChannels.FavoriteChannel;
import app.dream.com.data.model.liveChannels.RecordResponse;
import app.dream.com.data.model.localChannels.LocalChannelModel;
import app.dream.com.data.model.login.NewLogin;
import app.dream.com.data.model.moviesCategories.MoviesCategoriesModel;
import app.dream.com.data.model.seriesCategory.SeriesCategoriesModel;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import session.Session;

/**
 * The live side of the catalogue and the account: login, review switch, categories, channels and EPG, from the panel
 * and Room.
 */
public class ContentRepository {

    /** The review switch; a setting so that a run can point it at this machine. */
    public static String reviewSwitchUrl() {
        // The system property, when set, overrides the built-in address.
        return System.getProperty("dreamtv.review_url", "https://vpn-manager.example/api/check-if-open?host_id=demo-host");
    }

    private static ContentRepository instance;
    private final ApiService api;
    private final Session session;
    private final ZalDB database;

    public static ContentRepository getInstance() {
        // Fails at once when init has not run, rather than returning null.
        if (instance == null) throw new RuntimeException("Must call init first.");
        return instance;
    }

    public static void init(ApiService api, Session session, ZalDB database) {
        // Each call replaces the instance; code holding the old one keeps using it.
        instance = new ContentRepository(api, session, database);
    }

    private ContentRepository(ApiService api, Session session, ZalDB database) {
        this.api = api;
        this.session = session;
        this.database = database;
    }

    private String playerApi() {
        return session.getServerUrl() + "/player_api.php";
    }

    /** Posts LOADING, then the answer's body as SUCCESS, or the refusal or failure as ERROR with its text. */
    public static <T> void enqueue(Call<T> call, MutableLiveData<Resource<T>> result, String noData) {
        // setValue needs the main thread, so this must be called from it; the callbacks use
        // postValue, which works from any thread.
        result.setValue(Resource.loading(null));
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A null body, as on a non-2xx answer, is reported with noData rather than the
                // HTTP code.
                if (response.body() != null) {
                    result.postValue(Resource.success(response.body()));
                } else {
                    result.postValue(Resource.error(noData, null));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                result.postValue(Resource.error("Connection Error", null));
            }
        });
    }

    /** Sends an activation code; on status 100 the session keeps the account it unlocks. */
    public void login(String code, MutableLiveData<Resource<NewLogin>> result) {
        result.setValue(Resource.loading(null));
        // The activation code goes with the device's MAC from the session.
        api.login(session.getServerUrl() + "/activation.php", code, session.getMac()).enqueue(new Callback<NewLogin>() {
            @Override
            public void onResponse(Call<NewLogin> call, Response<NewLogin> response) {
                NewLogin login = response.body();
                // A refused request has no body, so its HTTP code goes into the message.
                if (login == null) {
                    result.postValue(Resource.error("Login failed (" + response.code() + ")", null));
                    return;
                }
                // Only status 100 stores the account; other statuses still post SUCCESS with the
                // answer, so callers must check getStatus.
                if (login.getStatus() == 100) {
                    session.setUsername(login.getUsername());
                    session.setPassword(login.getPassword());
                    session.setExpireDate(login.getExpireDate());
                }
                result.postValue(Resource.success(login));
            }

            @Override
            public void onFailure(Call<NewLogin> call, Throwable t) {
                result.postValue(Resource.error("Connection Error", null));
            }
        });
    }

    /**
     * True when the app is not in review on this device's store (Google Play for touch devices, the Amazon store for
     * TV boxes) for the installed version, so that the IPTV side may open.
     */
    public LiveData<Resource<Boolean>> getLocalMode(boolean touchDevice, String versionCode) {
        MutableLiveData<Resource<CheckIfOpenAppResponse>> answer = new MutableLiveData<>();
        enqueue(api.checkIfOpen(reviewSwitchUrl()), answer, "No answer");
        // LOADING and ERROR pass through unchanged; only SUCCESS is turned into the open flag.
        return Transformations.map(answer, resource -> {
            if (resource.status != Resource.Status.SUCCESS) {
                return resource.status == Resource.Status.LOADING ? Resource.loading(null) : Resource.error(resource.message, null);
            }
            boolean inReview;
            String version;
            // Google Play's entry is used for touch devices and the Amazon entry for all others.
            if (touchDevice) {
                GooglePlay store = resource.data.googlePlay;
                // A missing store entry counts as not in review.
                inReview = store != null && store.inReview;
                version = store == null ? null : store.versionToApplyOn;
            } else {
                AmazonFireStick store = resource.data.amazonFireStick;
                inReview = store != null && store.inReview;
                version = store == null ? null : store.versionToApplyOn;
            }
            // Closed only when in review and the version equals the installed one; in review for
            // "42" gives false for versionCode "42" and true for "43".
            return Resource.success(!(inReview && versionCode.equals(version)));
        });
    }

    /** Loads the three category lists from the panel into Room, keeping the live categories' locks. */
    public void refreshCategories() {
        // The three requests run at once and finish in any order; a failure is ignored and leaves
        // that table as it was.
        api.getLiveCategories(session.getUsername(), session.getPassword(), "get_live_categories", playerApi())
                .enqueue(new Callback<List<LiveCategoryModel>>() {
                    @Override
                    public void onResponse(Call<List<LiveCategoryModel>> call, Response<List<LiveCategoryModel>> response) {
                        List<LiveCategoryModel> categories = response.body();
                        if (categories != null) {
                            new Thread(() -> {
                                // Locks are kept only in Room, so they are read before the table
                                // is replaced and copied onto the new list by category id.
                                List<String> locked = database.getDao().getLockedLiveCategoryIds();
                                for (LiveCategoryModel category : categories) {
                                    category.setIsLocked(locked.contains(category.getId()) ? 1 : 0);
                                }
                                // The whole table is replaced, so categories the panel no longer
                                // sends disappear.
                                database.getDao().deleteLiveCategories();
                                database.getDao().insertLiveCategories(categories);
                            }).start();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<LiveCategoryModel>> call, Throwable t) {
                    }
                });
        api.getMoviesCategories(session.getUsername(), session.getPassword(), "get_vod_categories", playerApi())
                .enqueue(new Callback<List<MoviesCategoriesModel>>() {
                    @Override
                    public void onResponse(Call<List<MoviesCategoriesModel>> call, Response<List<MoviesCategoriesModel>> response) {
                        List<MoviesCategoriesModel> categories = response.body();
                        if (categories != null) {
                            // The favourites entry goes first so it heads the list, and it is
                            // added before the write so it is stored with the rest.
                            categories.add(0, favorites(new MoviesCategoriesModel()));
                            new Thread(() -> {
                                database.getDao().deleteMoviesCategories();
                                database.getDao().insertMoviesCategories(categories);
                            }).start();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<MoviesCategoriesModel>> call, Throwable t) {
                    }
                });
        api.getSeriesCategories(session.getUsername(), session.getPassword(), "get_series_categories", playerApi())
                .enqueue(new Callback<List<SeriesCategoriesModel>>() {
                    @Override
                    public void onResponse(Call<List<SeriesCategoriesModel>> call, Response<List<SeriesCategoriesModel>> response) {
                        List<SeriesCategoriesModel> categories = response.body();
                        if (categories != null) {
                            categories.add(0, favorites(new SeriesCategoriesModel()));
                            new Thread(() -> {
                                database.getDao().deleteSeriesCategories();
                                database.getDao().insertSeriesCategories(categories);
                            }).start();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<SeriesCategoriesModel>> call, Throwable t) {
                    }
                });
    }

    /** The movie and series screens list the favourites under the category "-1". */
    private static <T extends CategoryModel> T favorites(T category) {
        category.setId("-1");
        category.setName("Favorites");
        return category;
    }

    public LiveData<List<LiveCategoryModel>> getLiveCategories() {
        return database.getDao().getLiveCategories();
    }

    public LiveData<List<MoviesCategoriesModel>> getMoviesCategories() {
        return database.getDao().getMoviesCategories();
    }

    public LiveData<List<SeriesCategoriesModel>> getSeriesCategories() {
        return database.getDao().getSeriesCategories();
    }

    public void clearCatalogue() {
        // Local channels and favourite channels are not touched here.
        new Thread(() -> {
            database.getDao().deleteLiveCategories();
            database.getDao().deleteMoviesCategories();
            database.getDao().deleteSeriesCategories();
            database.getDao().deleteAllMovies();
            database.getDao().deleteAllSeries();
        }).start();
    }

    public void setCategoryLocked(LiveCategoryModel category, boolean locked) {
        // The model changes at once for the screen; the stored flag follows on a background
        // thread.
        category.setIsLocked(locked ? 1 : 0);
        new Thread(() -> database.getDao().setLiveCategoryLocked(category.getId(), locked ? 1 : 0)).start();
    }

    /** The live channels of a category, from the panel; an empty list when it refuses. */
    public void loadChannels(String categoryId, MutableLiveData<List<ChannelModel>> result) {
        api.getChannels(session.getUsername(), session.getPassword(), "get_live_streams", categoryId, playerApi())
                .enqueue(new Callback<List<ChannelModel>>() {
                    @Override
                    public void onResponse(Call<List<ChannelModel>> call, Response<List<ChannelModel>> response) {
                        // Observers get null both when the panel refuses and on a connection
                        // failure.
                        result.postValue(response.body());
                    }

                    @Override
                    public void onFailure(Call<List<ChannelModel>> call, Throwable t) {
                        result.postValue(null);
                    }
                });
    }

    /** A channel's programmes, by its stream id. */
    public void loadEpg(String streamId, MutableLiveData<Resource<Epg>> result) {
        // The query is built into one URL, with values appended as they stand, without URL
        // encoding.
        enqueue(api.getEpg(playerApi() + "?username=" + session.getUsername() + "&password=" + session.getPassword()
                + "&action=get_simple_data_table&stream_id=" + streamId), result, "No EPG");
    }

    public void addLocalChannel(LocalChannelModel channel) {
        new Thread(() -> database.getDao().insertLocalChannel(channel)).start();
    }

    public LiveData<List<LocalChannelModel>> getLocalChannels() {
        return database.getDao().getLocalChannels();
    }

    /** Asks the panel to record a live channel by its stream id. */
    public void record(String streamId, MutableLiveData<Resource<RecordResponse>> result) {
        enqueue(api.record(session.getUsername(), session.getPassword(), "record", streamId, playerApi()), result, "No recording");
    }

    /** Downloads a recording and saves it (USB storage, else the Movies/DreamTv folder); posts the name it was saved under. */
    public void saveRecord(String url, String name, Context context, MutableLiveData<Resource<String>> result) {
        result.setValue(Resource.loading(null));
        new Thread(() -> {
            try {
                // execute() blocks until the answer arrives, which is why this runs on its own
                // thread.
                Response<ResponseBody> response = api.downloadRecord(url).execute();
                ResponseBody body = response.body();
                if (body == null) {
                    result.postValue(Resource.error("Recording failed (" + response.code() + ")", null));
                    return;
                }
                ZalApp.saveStreamToStorage(body, name, context);
                body.close();
                result.postValue(Resource.success(name));
            } catch (IOException e) {
                result.postValue(Resource.error("Connection Error", null));
            }
        }).start();
    }

    /** The stream ids of the starred live channels. */
    public List<Integer> getFavoriteChannelIds() {
        // Runs the query on the caller's thread.
        return database.getDao().getFavoriteChannelIds();
    }

    public void setChannelFavorite(ChannelModel channel, boolean favorite) {
        // The model changes at once; the stored favourite is added or removed by channel id on a
        // background thread.
        channel.setFavorite(favorite ? 1 : 0);
        new Thread(() -> {
            if (favorite) {
                database.getDao().insertFavoriteChannel(new FavoriteChannel(channel.getId()));
            } else {
                database.getDao().deleteFavoriteChannel(channel.getId());
            }
        }).start();
    }
}
