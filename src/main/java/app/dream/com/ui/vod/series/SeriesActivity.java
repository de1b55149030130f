/*
 * Shows the series of one category in a list beside a detail pane, and lets a remote or touch user
 * focus, play, favorite and search series and open trailers. List data comes from SeriesViewModel
 * LiveData observed in onCreate and lands in handleSeriesList, which refills seriesList and
 * restores the highlighted row. Focus changes are delayed before they update selectedSeries, the
 * poster and the info text. The handlers share selectedSeries, category, currentMode and
 * searchAdapter, and the last two decide whether keys and actions work on the category list or on
 * search results. Category lookups run on plain threads and post their results back with
 * runOnUiThread.
 */
package app.dream.com.ui.vod.series;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.dream.com.ZalApp;
import app.dream.com.data.model.Resource;
import app.dream.com.data.model.series.SeriesModel;
import app.dream.com.data.model.seriesCategory.SeriesCategoriesModel;
import app.dream.com.data.model.seriesInfo.SeriesInfo;
import app.dream.com.ui.SeriesViewModel;
import app.dream.com.ui.vod.VodZalPlayer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.dream_tv_active_project.appname.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class SeriesActivity extends AppCompatActivity implements AdapterSeries.ItemActionListener, AdapterSearch.OnSearchItemListener {


    @BindView(R.id.item_count)
    TextView item_count;
    @BindView(R.id.favorite_btn)
    LinearLayout favorite_btn;
    @BindView(R.id.movieImage)
    ImageView movieImage;
    @BindView(R.id.liveSeriesRV)
    RecyclerView liveSeriesRV;
    @BindView(R.id.ed_search)
    EditText ed_search;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.full_screen)
    FrameLayout full_screen;
    @BindView(R.id.tv_channel_number)
    TextView tv_channel_number;

    @BindView(R.id.categoryName)
    TextView categoryName;
    @BindView(R.id.movieLinearInfo)
    LinearLayout movieLinearInfo;
    @BindView(R.id.movieLinearInfo2)
    LinearLayout movieLinearInfo2;
    @BindView(R.id.releasedate)
    TextView releasedate;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.genre)
    TextView genre;
    @BindView(R.id.plot)
    TextView plot;
    @BindView(R.id.cast)
    TextView cast;
    @BindView(R.id.director)
    TextView director;
    @BindView(R.id.progressInfo)
    ProgressBar progressInfo;
    @BindView(R.id.trailer_btn)
    LinearLayout trailer_btn;

    private AdapterSeries seriesAdapter;
    private session.Session session;
    /**
     * Filled in place by handleSeriesList and never reassigned, so it stays the same ArrayList
     * instance that onCreate handed to AdapterSeries.
     */
    private ArrayList<SeriesModel> seriesList = new ArrayList<>();
    /**
     * Starts at 0, so the first delivery with nothing selected picks the first row; it is updated
     * when a later delivery finds the selected series again.
     */
    private int selectedPosition;
    /**
     * Replaced only by non-null results of the background lookups. Its id decides in favorite
     * whether a removed favorite is also dropped from the shown list.
     */
    SeriesCategoriesModel category;
    private SeriesViewModel viewModel;
    /**
     * Series shown in the detail pane and sent to the player. It is set after the focus delay, on
     * a play press, on a search click, or to row selectedPosition of the first list delivered.
     */
    SeriesModel selectedSeries;
    /**
     * Non-null only from the moment showSearch's background load installs it until resetPlayerView
     * clears it; favorite and playSeries use that to choose between search results and the
     * category list.
     */
    AdapterSearch searchAdapter;
    /**
     * Pending focus delay, kept so a newer focus or onDestroy can cancel it.
     */
    CountDownTimer selectionTimer;
    /**
     * Kept so showSearch can remove the previous watcher before it adds a new one.
     */
    TextWatcher searchWatcher;
    /**
     * Set by favorite so that the next list delivered to handleSeriesList does not jump back to
     * the selected series; that delivery clears it again.
     */
    Boolean skipNextSelection = false;
    /**
     * YouTube video id from the latest series info; null when no info with data has arrived.
     */
    String trailerId;
    /**
     * Either "player" or "search"; it switches D-pad wrapping and what BACK does.
     */
    private String currentMode = "player";

    /**
     * Leaves search mode. The category adapter goes back on the RecyclerView, and clearing
     * searchAdapter makes favorite and playSeries use seriesList again. The list is then requested
     * for the selected series' category, which may differ from the category the activity was
     * launched with.
     */
    private void resetPlayerView() {
        currentMode = "player";
        ed_search.setText("");
        ed_search.setVisibility(View.GONE);
        liveSeriesRV.setAdapter(seriesAdapter);
        searchAdapter = null;
        viewModel.setSearchQuery(selectedSeries.getCategoryId());
        loadCategory(selectedSeries.getCategoryId());
    }

    /**
     * A null lookup result keeps the previous category. The assignment runs on the UI thread, so
     * the other handlers read category on the thread that writes it.
     */
    private void loadCategory(String categoryId) {
        new Thread() {
            @Override
            public void run() {
                final SeriesCategoriesModel model = viewModel.getSeriesCategory(categoryId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (model != null) category = model;
                    }
                });
            }
        }.start();
    }

    /**
     * Both refresh helpers are posted through liveSeriesRV.post by the click handlers, so the
     * notify runs on a later main-loop pass and not inside the click itself.
     */
    private void refreshSearchAdapter() {
        searchAdapter.notifyDataSetChanged();
    }

    private void refreshSeriesAdapter() {
        seriesAdapter.notifyDataSetChanged();
    }

    /**
     * The "category" extra key must match the key onCreate reads.
     */
    public static void launch(Context context, SeriesCategoriesModel category) {
        Intent intent = new Intent(context, SeriesActivity.class);
        intent.putExtra("category", category);
        context.startActivity(intent);
    }

    /**
     * Receives both category lists and search results. Example: the selected series is found at
     * index 7, so the adapter position becomes 7 and the RecyclerView scrolls to row 7. With
     * nothing selected, the first delivery selects row selectedPosition (0 at start) and loads its
     * logo.
     */
    private void handleSeriesList(List<SeriesModel> data) {


        Log.e("onSeriesSuccess1", "done, Count : " + data.size());
        seriesList.clear();
        seriesList.addAll(data);
        // Restoring the highlight is skipped once after a favorite toggle. The else branch clears
        // that flag, and it also runs when nothing is selected.
        if (selectedSeries != null && !skipNextSelection) {
            for (SeriesModel series : seriesList) {
                if (series.getId().equals(selectedSeries.getId())) {
                    selectedPosition = seriesList.indexOf(series);
                    seriesAdapter.setSelectedPosition(selectedPosition);
                    Log.e("onSeriesSuccess", "done, Count : " + data.size() + " position: " + selectedPosition);
                    Objects.requireNonNull(liveSeriesRV.getLayoutManager()).scrollToPosition(selectedPosition);
                    break;
                }
            }
        } else {
            skipNextSelection = false;
        }


        seriesAdapter.notifyDataSetChanged();

        if (seriesList.size() > 0) {
            // an already selected series leaves the item count as it is
            if (selectedSeries != null) {
                return;
            }

            // Reached only while no series has been selected yet, because selectedSeries is never
            // set back to null.
            selectedSeries = seriesList.get(selectedPosition);
            RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.icon).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
            Glide.with(SeriesActivity.this).load(selectedSeries.getLogo()).apply(options).into(movieImage);
        }
        // The label is set through a thread that at once posts back to the UI, so it changes after
        // this method returns. For example, 12 series show "12 Series" and an empty list hides the
        // label. Because of the early return above, this runs only when the list is empty or no
        // series was selected before.
        new Thread() {
            @Override
            public void run() {
                SeriesActivity.this.runOnUiThread(() -> {
                    if (data.size() > 0) {
                        item_count.setText(data.size() + " Series");
                        item_count.setVisibility(View.VISIBLE);
                    } else {
                        item_count.setVisibility(View.GONE);
                    }
                });
            }
        }.start();
    }

    /**
     * Fills the detail pane and hides the spinner. The name comes from selectedSeries and the
     * other fields from the argument; onItemFocused passes selectedSeries, so both are the same
     * series there.
     */
    private void showSeriesInfo(SeriesModel series) {
        progressInfo.setVisibility(View.GONE);
        movieLinearInfo.setVisibility(View.VISIBLE);
        movieLinearInfo2.setVisibility(View.VISIBLE);
        releasedate.setText(series.getDate());
        name.setText(selectedSeries.getName());
        genre.setText(series.getGenre());
        plot.setText(series.getPlot());
        cast.setText(series.getCast());
        director.setText(series.getDirector());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Device types 1 and 2 use the TV layout and 0 uses the phone layout. A layout must be set
        // before ButterKnife.bind, which looks up every bound view.
        switch (ZalApp.getDeviceType(this)) {
            case 1:
            case 2:
                setContentView(R.layout.activity_series_tv);
                break;
            case 0:
                setContentView(R.layout.activity_series_phone);
                break;
        }
        ButterKnife.bind(this);

        session = ZalApp.getSession();
        session.getUsername();
        session.getPassword();
        session.getServerUrl();

        viewModel = ViewModelProviders.of(this).get(SeriesViewModel.class);


        // LiveData delivers to these observers only once the activity is started, which is after
        // onCreate returns. So seriesAdapter, created further down, exists by the time
        // handleSeriesList runs.
        viewModel.getSeriesByCategory().observe(this, this::onSeriesResource);
        viewModel.getSeriesInfo().observe(this, this::onSeriesInfo);
        trailer_btn.setOnClickListener(v -> openTrailer());

        viewModel.getSeriesSearchResults().observe(this, seriesModels -> handleSeriesList(seriesModels));
        // The launch extra supplies the first category. Its id becomes the list query, it is
        // resolved again through loadCategory, and it is passed to the view model as the selected
        // category.
        if (getIntent() != null) {
            category = getIntent().getParcelableExtra("category");

            viewModel.setSearchQuery(category.getId());
            loadCategory(category.getId());
            viewModel.selectSeriesCategory(category);
        }

        seriesAdapter = new AdapterSeries(this, seriesList, this);
        liveSeriesRV.setAdapter(seriesAdapter);

        // onWindowFocusChanged applies the full-screen flags again each time the window regains
        // focus.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


    }


    /**
     * Play works in two steps. A press on a series other than the selected one only selects it and
     * loads its poster; a press on the already selected series opens the player.
     * viewModel.selectSeries runs either way. Example: press B while A is selected, and B becomes
     * selected; press B again, and the player opens.
     */
    @Override
    public void onItemPlay(SeriesModel series, int index) {
        viewModel.selectSeries(series);
        Log.d("passSeries", series.toString());

        if (selectedSeries.getId().equals(series.getId())) {


            openVodPlayer();

            liveSeriesRV.post(this::refreshSeriesAdapter);
        } else {
            this.selectedSeries = series;

            RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.icon).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
            Glide.with(this).load(selectedSeries.getLogo()).apply(options).into(movieImage);
            Log.e("devTrace", "3");
            viewModel.searchSeries(selectedSeries.getId().toString());
        }


    }

    /**
     * The category is looked up on a background thread. Then, on the UI thread, the category label
     * is updated and VodZalPlayer is started with the series and category extras. If the lookup
     * returns null, no player opens and nothing is shown. selectedSeries is read again on the UI
     * thread, so the extras describe the series that is selected when the lookup finishes.
     */
    public void openVodPlayer() {
        new Thread() {
            @Override
            public void run() {
                SeriesCategoriesModel categoryModel = viewModel.getSeriesCategory(selectedSeries.getCategoryId());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (categoryModel != null) {
                            category = categoryModel;
                            categoryName.setText(category.getName());
                            Intent intent = new Intent(SeriesActivity.this, VodZalPlayer.class);
                            intent.putExtra("type", "series");
                            intent.putExtra("seriesId", selectedSeries.getId());
                            Log.e("devLog", String.valueOf(selectedSeries.getId()));
                            intent.putExtra("categoryId", selectedSeries.getCategoryId());
                            intent.putExtra("categoryName", categoryModel.getName());
                            intent.putExtra("seriesName", selectedSeries.getName());
                            intent.putExtra("seriesImg", selectedSeries.getLogo());
                            startActivity(intent);
                            Log.d("devLog", "start Vod by set the data of serirs");
                        }
                    }
                });


            }
        }.start();
    }

    /**
     * Only SUCCESS with data updates the list. ERROR is logged, and any other status leaves the
     * previous list on screen.
     */
    public void onSeriesResource(Resource<List<SeriesModel>> resource) {
        if (resource == null) return;

        switch (resource.status) {
            case SUCCESS:
                if (resource.data != null) {
                    handleSeriesList(resource.data);
                }
                break;
            case ERROR:
                Log.d("devLog", "get Error data");
                break;
            default:
                break;
        }
    }

    public void onSeriesInfo(Resource<SeriesInfo> resource) {
        // A null resource or null data leaves trailerId null. When data is present, getInfo() must
        // be non-null here.
        trailerId = resource != null && resource.data != null ? resource.data.getInfo().getYoutubeTrailer() : null;
        trailer_btn.setVisibility(TextUtils.isEmpty(trailerId) ? View.GONE : View.VISIBLE);
    }

    /**
     * The 1 and red keys reach this method even while the trailer button is hidden, so a null or
     * empty id ends in a toast and no intent is sent. Otherwise the id goes into a YouTube watch
     * URL, and ACTION_VIEW lets the system choose an app to open it.
     */
    void openTrailer() {
        if (trailerId == null) {
            toast.StyledToast.makeText(this, "No Youtube Trailer").show();
            return;
        }
        if (TextUtils.isEmpty(trailerId)) {
            toast.StyledToast.makeText(this, "No Youtube Trailer").show();
            return;
        }
        String url = "http://www.youtube.com/watch?v=" + trailerId;
        Intent appIntent = new Intent(Intent.ACTION_VIEW);
        appIntent.setData(Uri.parse(url));
        startActivity(appIntent);
    }

    /**
     * Example: focusing rows 3, 4 and 5 within 300 ms cancels the first two timers, so only row 5
     * becomes selected and loads its poster and info. The 100 ms ticks do nothing.
     */
    @Override
    public void onItemFocused(SeriesModel series, int pos) {
        if (selectionTimer != null) selectionTimer.cancel();
        // short delay so quick scrolling does not load every focused series
        selectionTimer = new CountDownTimer(300, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // do nothing
            }

            @Override
            public void onFinish() {
                // CountDownTimer calls onFinish on the thread that created it, here the UI thread,
                // so views can be touched directly.
                selectedSeries = series;
                RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.icon).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
                Glide.with(SeriesActivity.this).load(series.getLogo()).apply(options).into(movieImage);
                viewModel.searchSeries(selectedSeries.getId().toString());
                showSeriesInfo(selectedSeries);
            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending focus timer from touching views and the view model after the
        // activity is gone.
        if (selectionTimer != null) selectionTimer.cancel();
        super.onDestroy();
    }

    /**
     * A click on a search result selects that item at once and opens the player, without
     * onItemPlay's two-step check.
     */
    @Override
    public void onItemClicked(SeriesModel filteredItem) {
        this.selectedSeries = filteredItem;
        openVodPlayer();
        liveSeriesRV.post(this::refreshSearchAdapter);
    }

    /**
     * Works on the highlighted row of the category list or, when search results are shown, on the
     * focused result; a focus position below 0 falls back to selectedSeries. Items whose
     * getFavorite() is 1 are removed from favorites and all others are added. An empty seriesList
     * makes this a no-op, even in search mode.
     */
    @OnClick
    public void favorite() {
        if (seriesList.size() == 0) {
            return;
        }
        SeriesModel item = null;
        if (searchAdapter == null) {
            item = seriesList.get(seriesAdapter.getSelectedPosition());
        } else {
            int pos = searchAdapter.getFocusPosition();
            item = pos < 0 ? selectedSeries : searchAdapter.getFilteredItems().get(pos);
        }
        if (item == null) return;
        skipNextSelection = true;
        if (item.getFavorite() == 1) {
            toast.StyledToast.makeText(this, "Series remove from favorite", 1, 3).show();
            viewModel.removeFavoriteSeries(item);
            // When the current category id is "-1", the removed item is also taken out of the
            // shown list right away.
            if (category.getId().equals("-1")) {
                seriesList.remove(item);
                seriesAdapter.notifyDataSetChanged();
            }
        } else {

            toast.StyledToast.makeText(this, "Series added to favorite", 1, 3).show();
            viewModel.addFavoriteSeries(item);
        }
    }

    /**
     * Digits 1 to 4 and the red, green, yellow and blue keys map to trailer, search, favorite and
     * play, and the final return true consumes them. In player mode, D-pad up and down wrap around
     * the list: with 5 series, DOWN on position 4 moves to 0 and UP on 0 moves to 4. Other
     * positions fall through to the default focus handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_PROG_RED:
                openTrailer();

                break;
            case KeyEvent.KEYCODE_2:
            case KeyEvent.KEYCODE_PROG_GREEN:
                showSearch();

                break;

            case KeyEvent.KEYCODE_3:
            case KeyEvent.KEYCODE_PROG_YELLOW:
                favorite();

                break;
            case KeyEvent.KEYCODE_4:
            case KeyEvent.KEYCODE_PROG_BLUE:
                playSeries();

                break;

            case KeyEvent.KEYCODE_DPAD_DOWN:
                // In either mode, a focused list item in a one-item adapter sends DOWN to the
                // favorite button.
                if (getCurrentFocus() != null && getCurrentFocus().getId() == R.id.linear_channel_item && seriesAdapter.getItemCount() == 1) {
                    favorite_btn.requestFocus();
                    return true;
                }

                if (currentMode.equals("player")) {
                    if (seriesAdapter.getSelectedPosition() == seriesList.size() - 1) {
                        seriesAdapter.setSelectedPosition(0);
                        liveSeriesRV.getLayoutManager().scrollToPosition(0);
                        seriesAdapter.notifyDataSetChanged();
                        return true;
                    } else {
                        return super.onKeyDown(keyCode, event);
                    }
                } else {
                    return super.onKeyDown(keyCode, event);
                }

            case KeyEvent.KEYCODE_DPAD_UP:
                if (currentMode.equals("player")) {
                    if (seriesAdapter.getSelectedPosition() == 0) {
                        seriesAdapter.setSelectedPosition(seriesList.size() - 1);
                        liveSeriesRV.getLayoutManager().scrollToPosition(seriesList.size() - 1);
                        seriesAdapter.notifyDataSetChanged();
                        return true;
                    } else {
                        return super.onKeyDown(keyCode, event);
                    }
                } else {
                    // outside the player list a single result moves focus to the favorite button
                    if (getCurrentFocus() != null && getCurrentFocus().getId() == R.id.linear_channel_item && seriesAdapter.getItemCount() == 1) {
                        favorite_btn.requestFocus();
                        return true;
                    }
                    return super.onKeyDown(keyCode, event);
                }
            case KeyEvent.KEYCODE_BACK:
                // In search mode, BACK returns to the category list and does not close the
                // activity.
                if (currentMode.equals("search")) {
                    resetPlayerView();
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }

            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * Picks the item the same way favorite does, then goes through onItemPlay, so a first press on
     * an unselected item only selects it.
     */
    @OnClick
    public void playSeries() {
        if (seriesList.size() == 0) {
            return;
        }
        SeriesModel item = null;
        if (searchAdapter == null) {
            item = seriesList.get(seriesAdapter.getSelectedPosition());
        } else {
            int pos = searchAdapter.getFocusPosition();
            item = pos < 0 ? selectedSeries : searchAdapter.getFilteredItems().get(pos);
        }
        if (item == null) return;
        onItemPlay(item, 1);
    }

    /**
     * The mode and search box change at once, but the full series list loads on a background
     * thread. AdapterSearch is installed and the watcher attached only after that load, so typing
     * before then does not filter.
     */
    @OnClick
    public void showSearch() {
        currentMode = "search";
        ed_search.setVisibility(View.VISIBLE);
        ed_search.requestFocus();

        new Thread() {
            @Override
            public void run() {
                List<SeriesModel> list = viewModel.getSeriesList();
                SeriesActivity.this.runOnUiThread(() -> {

                    searchAdapter = new AdapterSearch(list, SeriesActivity.this, SeriesActivity.this);
                    liveSeriesRV.setAdapter(searchAdapter);

                    // Removing the previous watcher first stops repeated searches from stacking
                    // watchers on the same EditText.
                    ed_search.removeTextChangedListener(searchWatcher);
                    ed_search.addTextChangedListener(searchWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Empty text is skipped in both callbacks, so clearing the box,
                            // including resetPlayerView's setText(""), does not filter and leaves
                            // the last results in the adapter.
                            if (TextUtils.isEmpty(s)) return;
                            searchAdapter.getFilter().filter(s);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (TextUtils.isEmpty(s)) return;
                            searchAdapter.getFilter().filter(s.toString());
                        }
                    });
                    ed_search.requestFocus();
                });
            }
        }.start();
    }
}
