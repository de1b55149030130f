/*
 * Room turns each annotated method into SQL against ZalDB's tables: inserts, whole-table deletes,
 * updates by primary key, and queries. Methods that return LiveData run off the main thread and
 * emit again whenever a table they read changes. The others run on the calling thread, which Room
 * rejects by default when that is the main thread. Flags such as favorite and isLocked are ints,
 * where 1 means set.
 */
package app.dream.com.data.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import app.dream.com.data.model.lastUpdateModel;
import app.dream.com.data.model.liveCategories.LiveCategoryModel;
import app.dream.com.data.model.liveChannels.FavoriteChannel;
import app.dream.com.data.model.localChannels.LocalChannelModel;
import app.dream.com.data.model.movies.MoviesModel;
import app.dream.com.data.model.moviesCategories.MoviesCategoriesModel;
import app.dream.com.data.model.series.Episodes.EpisodeModel;
import app.dream.com.data.model.series.SeriesModel;
import app.dream.com.data.model.seriesCategory.SeriesCategoriesModel;

import java.util.List;

@Dao
public interface ZalDao {

    /**
     * REPLACE deletes any row with the same primary key and inserts the new one. Its favorite and
     * playerTime then become whatever the incoming object holds, which is 0 if they were never
     * set.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMovies(MoviesModel... movies);

    @Query("SELECT * FROM movies WHERE favorite = 1")
    List<MoviesModel> getFavoriteMovies();

    @Query("DELETE FROM movies")
    void deleteAllMovies();

    @Update
    void updateMovie(MoviesModel movie);

    /**
     * Returns null when no movie has this id.
     */
    @Query("SELECT * FROM movies WHERE id = :id")
    MoviesModel getMovieById(int id);

    /**
     * Writes only the position column and leaves the rest of the row as stored.
     */
    @Query("UPDATE movies SET playerTime = :playerTime WHERE id = :id")
    void updateMoviePlayerTime(int id, int playerTime);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSeries(SeriesModel... series);

    @Query("SELECT * FROM series WHERE favorite = 1")
    List<SeriesModel> getFavoriteSeries();

    @Query("SELECT * FROM series WHERE favorite = 1")
    LiveData<List<SeriesModel>> getFavoriteSeriesLiveData();

    @Query("DELETE FROM series")
    void deleteAllSeries();

    @Update
    void updateSeries(SeriesModel series);

    @Query("SELECT * FROM series")
    List<SeriesModel> getAllSeries();

    @Query("SELECT * FROM series WHERE categoryId = :categoryId")
    LiveData<List<SeriesModel>> findSeriesByCategory(String categoryId);

    @Query("SELECT * FROM series WHERE id = :id")
    SeriesModel getSeriesById(int id);

    /**
     * Stores the episode index in the series row's selectedEpisod column. A series id with no row
     * changes nothing.
     */
    @Query("UPDATE series SET selectedEpisod = :index WHERE id = :seriesId")
    void updateLastEpisode(Integer seriesId, int index);

    @Query("SELECT * FROM series_categories WHERE id = :id")
    SeriesCategoriesModel getSeriesCategoryById(String id);

    @Query("SELECT * FROM last_updates WHERE type = :type ORDER BY date DESC")
    LiveData<List<lastUpdateModel>> findLastUpdates(String type);

    @Query("SELECT * FROM episodes WHERE serie_id = :seriesId")
    List<EpisodeModel> getEpisodesBySeriesId(String seriesId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEpisodes(EpisodeModel... episodes);

    @Query("UPDATE episodes SET playerTime = :playerTime WHERE id = :id")
    void updatePlayerTime(int id, int playerTime);

    @Query("SELECT * FROM episodes")
    LiveData<List<EpisodeModel>> getEpisodesLiveData();

    /**
     * The order column needs backticks because ORDER is an SQL keyword. The cast sorts
     * numerically: stored "1", "2", "10" come back as 1, 2, 10, where text order would give 1, 10,
     * 2.
     */
    @Query("SELECT * FROM episodes WHERE serie_id = :seriesId AND season = :season ORDER BY CAST(`order` AS INTEGER)")
    List<EpisodeModel> getEpisodesBySeason(String seriesId, String season);

    @Query("SELECT * FROM episodes WHERE serie_id = :seriesId AND season = :season ORDER BY CAST(`order` AS INTEGER)")
    LiveData<List<EpisodeModel>> getEpisodesBySeasonLiveData(String seriesId, String season);

    /**
     * Each season appears once, in the same numeric order, so "2" comes before "10".
     */
    @Query("SELECT DISTINCT season FROM episodes WHERE serie_id = :seriesId ORDER BY CAST(season AS INTEGER)")
    List<String> getSeasons(String seriesId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLiveCategories(List<LiveCategoryModel> categories);

    /**
     * Clears the table. The category inserts only add or replace rows, so ids the panel dropped
     * stay until this runs.
     */
    @Query("DELETE FROM live_categories")
    void deleteLiveCategories();

    @Query("SELECT id FROM live_categories WHERE isLocked = 1")
    List<String> getLockedLiveCategoryIds();

    @Query("SELECT * FROM live_categories")
    LiveData<List<LiveCategoryModel>> getLiveCategories();

    /**
     * Any value other than 1 keeps the category out of getLockedLiveCategoryIds.
     */
    @Query("UPDATE live_categories SET isLocked = :isLocked WHERE id = :id")
    void setLiveCategoryLocked(String id, int isLocked);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMoviesCategories(List<MoviesCategoriesModel> categories);

    @Query("DELETE FROM movies_categories")
    void deleteMoviesCategories();

    @Query("SELECT * FROM movies_categories")
    LiveData<List<MoviesCategoriesModel>> getMoviesCategories();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSeriesCategories(List<SeriesCategoriesModel> categories);

    @Query("DELETE FROM series_categories")
    void deleteSeriesCategories();

    @Query("SELECT * FROM series_categories")
    LiveData<List<SeriesCategoriesModel>> getSeriesCategories();

    @Insert
    void insertLocalChannel(LocalChannelModel channel);

    @Query("SELECT * FROM local_channels")
    LiveData<List<LocalChannelModel>> getLocalChannels();

    @Query("SELECT * FROM movies")
    List<MoviesModel> getAllMovies();

    @Query("SELECT * FROM movies WHERE favorite = 1")
    LiveData<List<MoviesModel>> getFavoriteMoviesLiveData();

    @Query("SELECT * FROM movies_categories WHERE id = :id")
    MoviesCategoriesModel getMoviesCategoryById(String id);

    @Query("DELETE FROM last_updates")
    void deleteLastUpdates();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLastUpdates(List<lastUpdateModel> updates);

    /**
     * With REPLACE, starring an already starred channel is a no-op rather than a failure.
     * deleteFavoriteChannel removes the row by the same stream id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFavoriteChannel(FavoriteChannel channel);

    @Query("DELETE FROM favorite_channels WHERE id = :id")
    void deleteFavoriteChannel(int id);

    @Query("SELECT id FROM favorite_channels")
    List<Integer> getFavoriteChannelIds();
}
