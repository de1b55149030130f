/*
 * Exposes series, episode, category and recorded-channel data as LiveData built by switchMap over
 * MutableLiveData triggers. A caller sets a trigger through a select, search, load or set method,
 * then observes the matching getter. Network-backed streams go through SeriesRepository, using
 * credentials and the player API URL read from the session in the constructor. The favourites,
 * category filter and season streams query the database DAO directly. The switchMap functions run
 * only when a trigger changes while the result is observed, so they see the constructor's values
 * even though the fields are declared earlier.
 */
package app.dream.com.ui;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.dream.com.ZalApp;
import app.dream.com.data.db.ZalDB;
import app.dream.com.data.model.Resource;
import app.dream.com.data.model.lastUpdateModel;
import app.dream.com.data.model.recordedChannel.RecordedChannel;
import app.dream.com.data.model.series.Episodes.EpisodeModel;
import app.dream.com.data.model.series.SeriesModel;
import app.dream.com.data.model.seriesCategory.SeriesCategoriesModel;
import app.dream.com.data.model.seriesInfo.SeriesInfo;

import logging.DebugLog;

import repository.SeriesRepository;

import java.util.List;

import androidx.arch.core.util.Function;

import session.Session;

public class SeriesViewModel extends ViewModel {
    private ZalDB database;
    private Session session;
    private SeriesRepository repository;
    /**
     * Triggers must be set on the main thread, since LiveData.setValue throws elsewhere; each new
     * value makes switchMap drop the previous source and follow the new one.
     */
    private MutableLiveData<SeriesModel> seriesSelection = new MutableLiveData<>();
    private LiveData<Resource<List<EpisodeModel>>> seriesEpisodes = Transformations.switchMap(seriesSelection, new Function<SeriesModel, LiveData<Resource<List<EpisodeModel>>>>() {
        @Override
        public LiveData<Resource<List<EpisodeModel>>> apply(SeriesModel input) {
            // The action string is fixed to "episode", and the series id is passed twice: as text
            // for the request and unchanged as the last argument.
            return repository.fetchEpisodes(username, password, "episode", String.valueOf(input.getId()), playerApiUrl, input.getId());
        }
    });
    private MutableLiveData<String> recordedChannelsQuery = new MutableLiveData<>();
    private LiveData<Resource<List<RecordedChannel>>> recordedChannels = Transformations.switchMap(recordedChannelsQuery, new Function<String, LiveData<Resource<List<RecordedChannel>>>>() {
        @Override
        public LiveData<Resource<List<RecordedChannel>>> apply(String channelIdQuery) {
            // Unlike playerApiUrl, the server URL is read from the session each time a trigger is
            // applied, so a changed URL is picked up here.
            return repository.fetchRecordedChannels(session.getServerUrl() + "/recordedshift.php?");
        }
    });
    private MutableLiveData<String> seriesSearchQuery = new MutableLiveData<>();
    /**
     * The query "-1" selects favourites, and any other value is treated as a category id (see
     * filterSeries).
     */
    private LiveData<List<SeriesModel>> seriesSearchResults = Transformations.switchMap(seriesSearchQuery , this::filterSeries);
    private MutableLiveData<Integer> seasonId = new MutableLiveData<>();
    /**
     * Season episodes come from the database only. The series id is read from seriesInfoQuery when
     * the season changes, so searchSeries must run before loadEpisodesBySeason.
     */
    private LiveData<List<EpisodeModel>> seasonEpisodes = Transformations.switchMap(seasonId, this::loadEpisodes);
    private LiveData<List<EpisodeModel>> loadEpisodes(Integer season){
        // the season of the series whose info was asked for (searchSeries)
        return database.getDao().getEpisodesBySeasonLiveData(seriesInfoQuery.getValue(), String.valueOf(season));
    }
    private String playerApiUrl;
    private String username;
    private String password;

    /**
     * Session values are copied once here; later changes on the session do not reach playerApiUrl,
     * username or password in this instance.
     */
    public SeriesViewModel() {
        session = ZalApp.getSession();
        database = ZalApp.getDatabase();
        playerApiUrl = session.getServerUrl() + "/player_api.php";
        repository = SeriesRepository.getInstance();
        username = session.getUsername();
        password = session.getPassword();
    }

    public void selectSeries(SeriesModel selectedSeries) {
        seriesSelection.setValue(selectedSeries);
    }

    /**
     * Drives seriesInfo and also sets the series id that later season loads read.
     */
    public void searchSeries(String query) {
        seriesInfoQuery.setValue(query);
    }

    public void addFavoriteSeries(SeriesModel seriesModel) {
        repository.addFavorite(seriesModel);
    }

    public void removeFavoriteSeries(SeriesModel seriesModel) {
        repository.removeFavorite(seriesModel);
    }

    /**
     * Returns a plain list, so the DAO query completes on the calling thread before this method
     * returns.
     */
    public List<SeriesModel> getSeriesList() {
        return database.getDao().getAllSeries();
    }

    public LiveData<List<EpisodeModel>> getSeasonEpisodes() {
        return seasonEpisodes;
    }

    public LiveData<Resource<List<EpisodeModel>>> getEpisodes() {
        return seriesEpisodes;
    }

    public LiveData<List<lastUpdateModel>> getLastUpdates(String type) {
        return database.getDao().findLastUpdates(type);
    }
    public LiveData<Resource<List<SeriesModel>>> getSeriesByCategory() {
        return seriesByCategory;
    }

    public LiveData<Resource<List<RecordedChannel>>> getRecordedChannels() {
        return recordedChannels;
    }

    public void loadRecordedChannels(String channelId) {
        recordedChannelsQuery.setValue(channelId);
    }
    public void setSearchQuery(String query) {
        seriesSearchQuery.setValue(query);
    }
    /**
     * A null query throws NullPointerException from the String switch, so setSearchQuery needs a
     * non-null value.
     */
    public LiveData<List<SeriesModel>> filterSeries(String query) {
        switch (query) {
            case "-1":
                return database.getDao().getFavoriteSeriesLiveData();
            default:
                return database.getDao().findSeriesByCategory(query);
        }
    }
    public SeriesCategoriesModel getSeriesCategory(String categoryId){
        return database.getDao().getSeriesCategoryById(categoryId);
    }
    public LiveData<List<SeriesModel>> getSeriesSearchResults() {
        return seriesSearchResults;
    }
    /**
     * Setting seasonId triggers loadEpisodes through switchMap; the Log.e call only records the
     * requested season.
     */
    public void loadEpisodesBySeason(Integer season) {
        Log.e("getEpisodeBySeason",season+"karvo");

        seasonId.setValue(season);
    }

    private MutableLiveData<SeriesCategoriesModel> seriesCategorySelection = new MutableLiveData<>();
    /**
     * Declared after the methods but still initialized with the other fields before the
     * constructor body runs, so getSeriesByCategory never returns null.
     */
    private LiveData<Resource<List<SeriesModel>>> seriesByCategory = Transformations.switchMap(seriesCategorySelection, new Function<SeriesCategoriesModel, LiveData<Resource<List<SeriesModel>>>>() {
        @Override
        public LiveData<Resource<List<SeriesModel>>> apply(SeriesCategoriesModel input) {
            return repository.fetchSeries(username, password, "get_series", input.getId(), playerApiUrl, Integer.valueOf(input.getId()));
        }
    });
    private MutableLiveData<String> seriesInfoQuery = new MutableLiveData<>();
    private LiveData<Resource<SeriesInfo>> seriesInfo = Transformations.switchMap(seriesInfoQuery, new Function<String, LiveData<Resource<SeriesInfo>>>() {
        @Override
        public LiveData<Resource<SeriesInfo>> apply(String seriesId) {
            // The series id is the raw string passed to searchSeries; the credentials and URL come
            // from the constructor.
            return repository.fetchSeriesInfo(username, password, "get_series_info", playerApiUrl, seriesId);
        }
    });
    public void selectSeriesCategory(SeriesCategoriesModel category) {
        DebugLog.log("karvo","setseriesCategoryId");
        seriesCategorySelection.setValue(category);
    }

    public LiveData<Resource<SeriesInfo>> getSeriesInfo() {
        return seriesInfo;
    }
}
