package app.dream.com.ui;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.q_2;
import androidx.lifecycle.x_2;
import androidx.lifecycle.y_2;

import app.dream.com.ZalApp;
import app.dream.com.data.db.ZalDB;
import app.dream.com.data.model.Resource;
import app.dream.com.data.model.lastUpdateModel;
import app.dream.com.data.model.recordedChannel.RecordedChannel;
import app.dream.com.data.model.series.Episodes.EpisodeModel;
import app.dream.com.data.model.series.SeriesModel;
import app.dream.com.data.model.seriesCategory.SeriesCategoriesModel;
import app.dream.com.data.model.seriesInfo.SeriesInfo;

import logging.DebugLogger;

import j1.SeriesRepository;

import java.util.List;

import k.a_2;

import session.Session;

import token.RequestToken;

public class SeriesViewModel extends y_2 {
    private ZalDB database;
    private Session session;
    private SeriesRepository repository;
    private q_2<SeriesModel> seriesSelection = new q_2<>();
    private LiveData<Resource<List<EpisodeModel>>> seriesEpisodes = x_2.a(seriesSelection, new a_2<SeriesModel, LiveData<Resource<List<EpisodeModel>>>>() {
        @Override
        public LiveData<Resource<List<EpisodeModel>>> apply(SeriesModel input) {
            return repository.fetchEpisodes(session.getApiBaseUrl(),"episode",session.getApiUser(),session.getApiKey(), RequestToken.generate(), input.getId());
        }
    });
    private q_2<String> recordedChannelsQuery = new q_2<>();
    private LiveData<Resource<List<RecordedChannel>>> recordedChannels = x_2.a(recordedChannelsQuery, new a_2<String, LiveData<Resource<List<RecordedChannel>>>>() {
        @Override
        public LiveData<Resource<List<RecordedChannel>>> apply(String channelIdQuery) {
            return repository.fetchRecordedChannels(session.getServerUrl() + "/recordedshift.php?");
        }
    });
    private q_2<String> seriesSearchQuery = new q_2<>();
    private LiveData<List<SeriesModel>> seriesSearchResults = x_2.a(seriesSearchQuery , this::filterSeries);
    private q_2<Integer> seasonId = new q_2<>();
    private LiveData<List<EpisodeModel>> seasonEpisodes = x_2.a(seasonId, this::loadEpisodes);
    private LiveData<List<EpisodeModel>> loadEpisodes(Integer s){
        return database.getDao().getEpisodesLiveData();
    }
    private String playerApiUrl;
    private String username;
    private String password;

    public SeriesViewModel() {
        session = ZalApp.getSession();
        database = ZalApp.getDatabase();
        playerApiUrl = session.getServerUrl() + "/player_api.php";
        repository = SeriesRepository.getInstance();
        username = session.getUsername();
        password = session.getPassword();
    }

    public void selectSeries(SeriesModel selectedSeries) {
        seriesSelection.m(selectedSeries);
    }

    public void searchSeries(String query) {
        seriesInfoQuery.m(query);
    }

    public void addFavoriteSeries(SeriesModel seriesModel) {
        repository.addFavorite(seriesModel);
    }

    public void removeFavoriteSeries(SeriesModel seriesModel) {
        repository.removeFavorite(seriesModel);
    }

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
    public void setSearchQuery(String query) {
        seriesSearchQuery.m(query);
    }
    public LiveData<List<SeriesModel>> filterSeries(String query) {
        switch (query) {
            case "-1":
                return database.getDao().getFavoriteSeries();
            default:
                return database.getDao().findSeriesByCategory(query);
        }
    }
    public SeriesCategoriesModel getSeriesCategory(String cat_id){
        return database.getDao().getSeriesCategoryById(cat_id);
    }
    public LiveData<List<SeriesModel>> getSeriesSearchResults() {
        return seriesSearchResults;
    }
    public void loadEpisodesBySeason(Integer id) {
        Log.e("getEpisodeBySeason",id+"karvo");

        seasonId.m(id);
    }

    private q_2<SeriesCategoriesModel> seriesCategorySelection = new q_2<>();
    private LiveData<Resource<List<SeriesModel>>> seriesByCategory = x_2.a(seriesCategorySelection, new a_2<SeriesCategoriesModel, LiveData<Resource<List<SeriesModel>>>>() {
        @Override
        public LiveData<Resource<List<SeriesModel>>> apply(SeriesCategoriesModel input) {
            return repository.fetchSeriesByCategory(session.getApiBaseUrl(),"series",session.getApiUser(),session.getApiKey(), RequestToken.generate(), Integer.valueOf(input.getId()));
        }
    });
    private q_2<String> seriesInfoQuery = new q_2<>();
    private LiveData<Resource<SeriesInfo>> seriesInfo = x_2.a(seriesInfoQuery, new a_2<String, LiveData<Resource<SeriesInfo>>>() {
        @Override
        public LiveData<Resource<SeriesInfo>> apply(String seriesId) {
            return repository.fetchSeriesInfo(playerApiUrl,username,password, "get_series_info",seriesId);
        }
    });
    public void selectSeriesCategory(SeriesCategoriesModel category) {
        DebugLogger.log("karvo","setseriesCategoryId");
        seriesCategorySelection.m(category);
    }
}
