/*
 * Serves the movie screens. A chosen category or stream id is pushed into a MutableLiveData, and
 * Transformations.switchMap turns each new value into a fresh MoviesRepository request against the
 * panel's player_api.php address, built from the session's server URL, username and password.
 * Observers of getMoviesResponse and getInfoResponse keep one LiveData while the source behind it
 * is swapped on every selection. Adding and removing favourites go through the repository, while
 * category, movie and favourite lookups read the Room DAO directly.
 */
package app.dream.com.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.dream.com.ZalApp;
import app.dream.com.data.db.ZalDB;
import app.dream.com.data.model.Resource;
import app.dream.com.data.model.movies.MoviesModel;
import app.dream.com.data.model.moviesCategories.MoviesCategoriesModel;
import app.dream.com.data.model.vodInfo.Info;

import repository.MoviesRepository;

import java.util.List;

import androidx.arch.core.util.Function;

import session.Session;

public class MovieViewModel extends ViewModel {
    private ZalDB database;
    private Session session;
    private MoviesRepository repository;
    private String currentCategory;
    private MutableLiveData<MoviesCategoriesModel> categorySelection = new MutableLiveData<>();
    /**
     * switchMap calls apply for each new category and stops forwarding the previous request's
     * LiveData, so an answer still arriving for an earlier category no longer reaches observers.
     * Nothing is fetched until loadMovies sets a value.
     */
    private LiveData<Resource<List<MoviesModel>>> moviesResponse = Transformations.switchMap(categorySelection, new Function<MoviesCategoriesModel, LiveData<Resource<List<MoviesModel>>>>() {
        @Override
        public LiveData<Resource<List<MoviesModel>>> apply(MoviesCategoriesModel input) {
            // repository and session are still null while the field initialisers run, before the
            // constructor body assigns them; this works because apply only runs later, once a
            // category has been set.
            return repository.fetchMovies(session.getUsername(), session.getPassword(), "get_vod_streams", input.getId(), getPlayerApiUrl(), null);
        }
    });
    private MutableLiveData<String> movieInfoQuery = new MutableLiveData<>();
    private LiveData<Resource<List<Info>>> infoResponse = Transformations.switchMap(movieInfoQuery, new Function<String, LiveData<Resource<List<Info>>>>() {
        @Override
        public LiveData<Resource<List<Info>>> apply(String streamId) {
            return repository.fetchVodInfoList(session.getUsername(), session.getPassword(), "get_vod_info_list", streamId, getPlayerApiUrl(), null);
        }
    });

    public MovieViewModel() {
        session = ZalApp.getSession();
        database = ZalApp.getDatabase();
        repository = MoviesRepository.getInstance();
    }

    /**
     * The path is appended as it stands, so a server URL that ends in "/" gives
     * "//player_api.php".
     */
    private String getPlayerApiUrl() {
        return session.getServerUrl() + "/player_api.php";
    }

    public LiveData<Resource<List<Info>>> getInfoResponse() {
        return infoResponse;
    }

    public LiveData<Resource<List<MoviesModel>>> getMoviesResponse() {
        return moviesResponse;
    }

    public void setCurrentCategory(String categoryId) {
        currentCategory = categoryId;
    }

    public void loadMovies(MoviesCategoriesModel category) {
        // Every setValue reaches switchMap, so choosing the same category again starts another
        // fetch. setValue must be called on the main thread.
        categorySelection.setValue(category);
    }

    public LiveData<List<MoviesModel>> getFavoriteMovies() {
        return database.getDao().getFavoriteMoviesLiveData();
    }

    public MoviesCategoriesModel getCategory(String id) {
        // Returns the row directly instead of LiveData, so the caller decides which thread runs
        // the query; the same holds for getAllMovies and getMovieById.
        return database.getDao().getMoviesCategoryById(id);
    }

    public void loadMovieInfo(String streamId) {
        movieInfoQuery.setValue(streamId);
    }

    public void addFavorite(MoviesModel movie) {
        repository.addFavorite(movie);
    }

    public void removeFavorite(MoviesModel movie) {
        repository.removeFavorite(movie);
    }

    public List<MoviesModel> getAllMovies() {
        return database.getDao().getAllMovies();
    }

    public MoviesModel getMovieById(int id) {
        return database.getDao().getMovieById(id);
    }
}
