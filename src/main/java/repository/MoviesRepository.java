/*
 * Fetches movie lists, VOD details and VOD info lists through ApiService and hands each outcome to
 * callers as LiveData that starts as loading and later turns into success or error. A single
 * instance is created by init and read through getInstance, which throws until init has run. When
 * a movie list arrives, the stored movie table is rebuilt on background threads from the fresh
 * list, which carries over each movie's favorite mark and player time, and earlier favorites are
 * added back. addFavorite and removeFavorite set the mark on the passed object and write it on a
 * worker thread.
 */
package repository;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dream.com.data.db.ZalDB;
import app.dream.com.data.model.Resource;
import app.dream.com.data.model.movies.MoviesModel;
import app.dream.com.data.model.vodInfo.Info;
import app.dream.com.data.model.vodInfo.VodInfo;

import java.util.List;

import api.ApiService;
import session.Session;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoviesRepository {

    /**
     * Set only by init; calling init again replaces the previous repository for every later
     * getInstance caller.
     */
    private static MoviesRepository instance;
    private ApiService api;
    private ZalDB database;


    public static MoviesRepository getInstance() {
        if (instance == null) throw new RuntimeException("Must call init first.");
        return instance;
    }

    public static void init(
            ApiService api, Session session, ZalDB database
    ) {
        instance = new MoviesRepository(api, session, database);
    }

    private MoviesRepository(ApiService api, Session session, ZalDB database) {
        this.api = api;
        this.database = database;
    }

    /**
     * Returns at once with a loading value, and the reply arrives later through enqueue. On a
     * non-null body the list is first merged with the stored favorites and player times and only
     * then posted as success, so observers see the restored values. A null body or a transport
     * failure yields an error with no data.
     */
    public LiveData<Resource<List<MoviesModel>>> fetchMovies(String username, String password, String action, String cat_id, String host, Integer playList_id) {
        final MutableLiveData<Resource<List<MoviesModel>>> result = new MutableLiveData<>();

        // setValue only works on the main thread, so callers must invoke this method from it.
        result.setValue(Resource.loading(null));

        api.getMovies(username, password, action, cat_id, host, playList_id)
                .enqueue(new Callback<List<MoviesModel>>() {
                    @Override
                    public void onResponse(Call<List<MoviesModel>> call, Response<List<MoviesModel>> response) {
                        String noConnectionMsg = "no data";

                        if (response.body() != null) {
                            new Thread(() -> { // the stored movies are read off the main thread
                                // replaceFavoriteMovies changes the same objects that are posted
                                // next, so the success value already carries the restored favorite
                                // flag and player time.
                                replaceFavoriteMovies(response.body());
                                result.postValue(Resource.success(response.body()));
                            }).start();
                        } else {
                            // Retrofit leaves the body null for non-2xx statuses, so server errors
                            // end here as well as empty replies.
                            result.postValue(Resource.error(noConnectionMsg, null));
                        }
                    }

                    @Override
                    public void onFailure(Call<List<MoviesModel>> call, Throwable t) {
                        String error = "Error happened";
                        result.postValue(Resource.error(error, null));
                    }
                });
        return result;
    }

    /**
     * Success needs both a body and its info part. A reply without info is reported as "No Info",
     * and a transport failure as "Connection Error".
     */
    public LiveData<Resource<VodInfo>> fetchVodInfo(String username, String password, String action, String playList_id, String host) {
        final MutableLiveData<Resource<VodInfo>> result = new MutableLiveData<>();

        result.setValue(Resource.loading(null));

        api.getVodInfo(username, password, action, playList_id, host)
                .enqueue(new Callback<VodInfo>() {
                    @Override
                    public void onResponse(Call<VodInfo> call, Response<VodInfo> response) {

                        VodInfo vodInfo = response.body();

                        if (vodInfo != null && vodInfo.getInfo() != null) {
                            // setValue inside the callback relies on Retrofit delivering callbacks
                            // on the Android main thread, as it does by default.
                            result.setValue(Resource.success(vodInfo));
                        } else {
                            result.setValue(Resource.error("No Info", null));
                        }
                    }

                    @Override
                    public void onFailure(Call<VodInfo> call, Throwable t) {
                        String error = "Connection Error";
                        result.setValue(Resource.error(error, null));
                        Log.e("samTTT", String.valueOf(t.getMessage()));
                    }
                });
        return result;
    }

    /**
     * An empty list still counts as success. The first item's name is logged only when the list
     * has one.
     */
    public LiveData<Resource<List<Info>>> fetchVodInfoList(String username, String password, String action, String stream_id, String host, Integer playList_id) {
        final MutableLiveData<Resource<List<Info>>> result = new MutableLiveData<>();

        result.setValue(Resource.loading(null));

        api.getVodInfoList(username, password, action, stream_id, host, playList_id)
                .enqueue(new Callback<List<Info>>() {
                    @Override
                    public void onResponse(Call<List<Info>> call, Response<List<Info>> response) {
                        String noConnectionMsg = "no data";

                        if (response.body() != null) {
                            if (!response.body().isEmpty()) {
                                Log.e("response", response.body().get(0).getName());
                            }
                            result.postValue(Resource.success(response.body()));
                        } else {
                            result.postValue(Resource.error(noConnectionMsg, null));
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Info>> call, Throwable t) {
                        String error = "Error happened";
                        result.postValue(Resource.error(error, null));
                    }
                });
        return result;
    }


    /**
     * Inserts the given movies as one batch on a new thread, so the caller never waits for the
     * write.
     */
    private void saveMovies(final List<MoviesModel> movies) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                database.getDao().insertMovies(movies.toArray(new MoviesModel[]{}));

            }
        }.start();
    }


    // Replaces the stored movies with the fresh list, then re-inserts the previously favorited ones.
    private void replaceFavoriteMovies(final List<MoviesModel> movies) {
        List<MoviesModel> stored = database.getDao().getAllMovies(); // the fresh list keeps each movie's mark and player time
        for (MoviesModel movie : movies) {
            // indexOf matches by MoviesModel.equals. A fresh movie equal to a stored row takes
            // that row's favorite flag and player time, and a movie new to the server keeps the
            // values it arrived with.
            int index = stored.indexOf(movie);
            if (index >= 0) {
                movie.setFavorite(stored.get(index).getFavorite());
                movie.setPlayerTime(stored.get(index).getPlayerTime());
            }
        }
        // Favorites are read before deleteAllMovies empties the table, because afterwards they
        // would be gone. The fresh list is inserted next, and saveMovies then writes the captured
        // favorites back from its own thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                List<MoviesModel> favoriteMovies = database.getDao().getFavoriteMovies();
                Log.e("get fav movies", String.valueOf((database.getDao().getFavoriteMovies())));

                database.getDao().deleteAllMovies();
                database.getDao().insertMovies(movies.toArray(new MoviesModel[]{}));

                saveMovies(favoriteMovies);

            }
        }.start();
    }

    /**
     * The mark changes on the caller's object at once, before the database row is updated by the
     * worker thread.
     */
    public void addFavorite(MoviesModel movie) {
        movie.setFavorite(1);
        new Thread() {
            @Override
            public void run() {
                super.run();

                database.getDao().updateMovie(movie);
            }
        }.start();
    }

    /**
     * Sets the mark to 0 in memory first, then persists the whole object on a worker thread, the
     * same way addFavorite does.
     */
    public void removeFavorite(MoviesModel movie) {
        movie.setFavorite(0);
        new Thread() {
            @Override
            public void run() {
                super.run();

                database.getDao().updateMovie(movie);
            }
        }.start();
    }

}
