package j1;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dream.com.data.db.ZalDB;
import app.dream.com.data.model.Resource;
import app.dream.com.data.model.movies.MoviesModel;
import app.dream.com.data.model.vodInfo.Info;
import app.dream.com.data.model.vodInfo.VodInfo;

import java.util.List;

import l1.ApiService;
import m1.Session;
import network.ApiCall;
import network.ApiCallback;
import retrofit2.Response;

public class MoviesRepository {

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

    public LiveData<Resource<List<MoviesModel>>> fetchMovies(String username, String password, String action, String cat_id, String host, Integer playList_id) {
        final MutableLiveData<Resource<List<MoviesModel>>> result = new MutableLiveData<>();

        result.m(Resource.loading(null));

        api.getMovies(username, password, action, cat_id, host, playList_id)
                .enqueue(new ApiCallback<List<MoviesModel>>() {
                    @Override
                    public void onResponse(ApiCall<List<MoviesModel>> call, Response<List<MoviesModel>> response) {
                        String noConnectionMsg = "no data";

                        if (response.a() != null) {
                            result.m(Resource.success(response.a()));
                            replaceFavoriteMovies(response.a());
                        } else {
                            result.m(Resource.error(noConnectionMsg, null));
                        }
                    }

                    @Override
                    public void onFailure(ApiCall<List<MoviesModel>> call, Throwable t) {
                        String error = "Error happened";
                        result.m(Resource.error(error, null));
                    }
                });
        return result;
    }

    public LiveData<Resource<VodInfo>> fetchVodInfo(String username, String password, String action, String playList_id, String host) {
        final MutableLiveData<Resource<VodInfo>> result = new MutableLiveData<>();

        result.m(Resource.loading(null));

        api.getVodInfo(username, password, action, playList_id, host)
                .enqueue(new ApiCallback<VodInfo>() {
                    @Override
                    public void onResponse(ApiCall<VodInfo> call, Response<VodInfo> response) {

                        VodInfo vodInfo = response.a();

                        if (vodInfo != null && vodInfo.getInfo() != null) {
                            result.m(Resource.success(vodInfo));
                        } else {
                            result.m(Resource.error("No Info", null));
                        }
                    }

                    @Override
                    public void onFailure(ApiCall<VodInfo> call, Throwable t) {
                        String error = "Connection Error";
                        result.m(Resource.error(error, null));
                        Log.e("samTTT", t.getMessage());
                    }
                });
        return result;
    }

    public LiveData<Resource<List<Info>>> fetchVodInfoList(String username, String password, String action, String stream_id, String host, Integer playList_id) {
        final MutableLiveData<Resource<List<Info>>> result = new MutableLiveData<>();

        result.m(Resource.loading(null));

        api.getVodInfoList(username, password, action, stream_id, host, playList_id)
                .enqueue(new ApiCallback<List<Info>>() {
                    @Override
                    public void onResponse(ApiCall<List<Info>> call, Response<List<Info>> response) {
                        String noConnectionMsg = "no data";

                        if (response.a() != null) {
                            if (!response.a().isEmpty()) {
                                Log.e("response", response.a().get(0).getName());
                            }
                            result.m(Resource.success(response.a()));
                        } else {
                            result.m(Resource.error(noConnectionMsg, null));
                        }
                    }

                    @Override
                    public void onFailure(ApiCall<List<Info>> call, Throwable t) {
                        String error = "Error happened";
                        result.m(Resource.error(error, null));
                    }
                });
        return result;
    }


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
