package app.dream.com.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.dream.com.data.model.liveCategories.LiveCategoryModel;
import app.dream.com.data.model.moviesCategories.MoviesCategoriesModel;
import app.dream.com.data.model.seriesCategory.SeriesCategoriesModel;

import java.util.List;

import repository.ContentRepository;

/**
 * The main menu's categories, loaded from the panel for the stored account and kept in Room.
 */
public class ChooseViewModel extends ViewModel {

    private final ContentRepository repository = ContentRepository.getInstance();

    /**
     * Every new instance starts a refresh, so each screen that creates this view model asks the
     * panel again.
     */
    public ChooseViewModel() {
        repository.refreshCategories();
    }

    public LiveData<List<LiveCategoryModel>> getLiveCategories() {
        return repository.getLiveCategories();
    }

    public LiveData<List<MoviesCategoriesModel>> getMoviesCategories() {
        return repository.getMoviesCategories();
    }

    public LiveData<List<SeriesCategoriesModel>> getSeriesCategories() {
        return repository.getSeriesCategories();
    }

    /**
     * Locking and unlocking share one repository call; only the flag differs.
     */
    public void lockCategory(LiveCategoryModel category) {
        repository.setCategoryLocked(category, true);
    }

    public void unlockCategory(LiveCategoryModel category) {
        repository.setCategoryLocked(category, false);
    }

    /** Signs out: what was kept of the account's catalogue goes with it. */
    public void clearUser() {
        repository.clearCatalogue();
    }
}
