/*
 * Room generates the concrete subclass and the ZalDao implementation from these annotations, and
 * each listed entity class becomes one table. With exportSchema false no schema file is written.
 * Any change to an entity's columns needs a version bump and a migration, or Room refuses to open
 * the existing database.
 */
package app.dream.com.data.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.dream.com.data.model.lastUpdateModel;
import app.dream.com.data.model.liveCategories.LiveCategoryModel;
import app.dream.com.data.model.liveChannels.FavoriteChannel;
import app.dream.com.data.model.localChannels.LocalChannelModel;
import app.dream.com.data.model.movies.MoviesModel;
import app.dream.com.data.model.moviesCategories.MoviesCategoriesModel;
import app.dream.com.data.model.series.Episodes.EpisodeModel;
import app.dream.com.data.model.series.SeriesModel;
import app.dream.com.data.model.seriesCategory.SeriesCategoriesModel;

/**
 * The app's Room database "zal": the catalogue kept from the panel, with favourites and player positions.
 */
@Database(entities = {MoviesModel.class, SeriesModel.class, EpisodeModel.class, LiveCategoryModel.class,
        MoviesCategoriesModel.class, SeriesCategoriesModel.class, lastUpdateModel.class, LocalChannelModel.class,
        FavoriteChannel.class},
        version = 1, exportSchema = false)
public abstract class ZalDB extends RoomDatabase {

    // The one access object for every table listed above.
    public abstract ZalDao getDao();
}
