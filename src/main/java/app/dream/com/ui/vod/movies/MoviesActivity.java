/*
 * Shows the movies of one category, or the favourites list when the category id is "-1", in a
 * RecyclerView, with a preview panel for the selected movie and a search mode. onCreate chooses a
 * layout by device type, observes the view model's movie and info responses, and then either loads
 * the category's movies or subscribes to favourites. Focusing or clicking an item sets `movie`,
 * loads its poster with Glide and requests its info, which onInfoLoaded passes to showInfo.
 * Playback needs `movieInfo` for the stream URL: when it is missing, playCurrent sets playOnInfo
 * and requests it, and showInfo starts playback once it arrives. Remote-control keys open the
 * trailer, search, favourites and play, and BACK leaves search mode.
 */
package app.dream.com.ui.vod.movies;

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
import app.dream.com.data.model.movies.MoviesModel;
import app.dream.com.data.model.moviesCategories.MoviesCategoriesModel;
import app.dream.com.data.model.vodInfo.Info;
import app.dream.com.ui.exo.PlayerExo;
import app.dream.com.ui.MovieViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dream_tv_active_project.appname.R;

import java.util.ArrayList;
import java.util.List;

import session.Session;

public class MoviesActivity extends AppCompatActivity implements AdapterMovies.MoviesActionListener, AdapterSearch.SearchActionListener {
    /**
     * The list handed to AdapterMovies in onCreate; the methods below change its contents in place
     * and then notify the adapter.
     */
    private ArrayList<MoviesModel> movies = new ArrayList<>();
    @BindView(R.id.item_count)
    TextView item_count;
    @BindView(R.id.favorite_btn)
    LinearLayout favorite_btn;
    @BindView(R.id.movieImage)
    ImageView movieImage;
    @BindView(R.id.liveMoviesRV)
    RecyclerView liveMoviesRV;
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
    /**
     * Set from the loaded info's trailer link and appended as the video parameter of a YouTube
     * watch URL in openTrailer.
     */
    String trailerId;


    /**
     * The selected movie: the first loaded movie, then whichever item a settled focus, a click,
     * onPlay or a search result picks.
     */
    MoviesModel movie;
    /**
     * Info for `movie`; null while a request is loading or right after onPlay switches movie, and
     * playCurrent plays only when it is set.
     */
    Info movieInfo;
    /**
     * Set when play is asked for before the info has loaded; showInfo clears it and plays, and an
     * info ERROR clears it without playing.
     */
    boolean playOnInfo;
    /**
     * Delay timer for focus previews; it is cancelled on each new focus, on a click and in
     * onDestroy.
     */
    CountDownTimer timer;
    private Session session;
    private MovieViewModel viewModel;
    private AdapterMovies adapter;
    /**
     * Non-null only while search results are bound, which makes favorite and playMovie act on
     * `movie` instead of the list selection.
     */
    AdapterSearch searchAdapter;
    /**
     * Either "player" or "search"; it decides how BACK and the D-pad keys behave.
     */
    private String mode = "player";
    /**
     * Read from the intent, then replaced by the category that loadCategory finds; an id of "-1"
     * marks the favourites list.
     */
    MoviesCategoriesModel category;
    /**
     * Kept so bindSearch can remove the previous watcher before adding a new one.
     */
    private TextWatcher searchWatcher;

    /**
     * The category goes in as a parcelable extra under "category", the key onCreate reads back.
     */
    public static void start(Context context, MoviesCategoriesModel moviesCategoriesModel) {
        Intent starter = new Intent(context, MoviesActivity.class);
        starter.putExtra("category", moviesCategoriesModel);
        context.startActivity(starter);
    }

    /*
     * Activity Start points
     * */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Type 0 selects the phone layout, while 1 and 2 select the TV layout; each must contain
        // every view bound below.
        int type = ZalApp.getDeviceType(this);
        switch (type) {
            case 0:
                setContentView(R.layout.activity_movies_phone);
                break;
            case 1:
            case 2:
                setContentView(R.layout.activity_movies_tv);
                break;
        }

        // Must come after setContentView, because the binding looks up views in the inflated
        // layout and wires the click handlers.
        ButterKnife.bind(this);

        session = ZalApp.getSession();
        session.getUsername();
        session.getPassword();
        session.getServerUrl();

        viewModel = ViewModelProviders.of(this).get(MovieViewModel.class);
        viewModel.getInfoResponse().observe(this, this::onInfoLoaded);
        viewModel.getMoviesResponse().observe(this, this::onMoviesLoaded);

        if (getIntent() != null) {

            // The category extra is needed here, since its id is used right away.
            category = getIntent().getParcelableExtra("category");

            viewModel.setCurrentCategory(category.getId());
            loadCategory(category.getId());

            // The favourites list is not loaded once: each change to it replaces the whole list
            // through replaceMovies.
            if (!category.getId().equals("-1"))
                viewModel.loadMovies(category);
            else
                viewModel.getFavoriteMovies().observe(this, this::replaceMovies);

        }


        // LiveData only delivers to an owner that is at least started, so no observer above runs
        // before this adapter exists.
        adapter = new AdapterMovies(this, movies, this);

        liveMoviesRV.setAdapter(adapter);

        // Keeps the screen on and runs full screen for the whole activity.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    /**
     * Looks up the category on a new thread and posts the result to the UI thread; a null result
     * leaves the current category and title as they are.
     */
    private void loadCategory(String id) {
        new Thread() {
            @Override
            public void run() {
                MoviesCategoriesModel category = viewModel.getCategory(id);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (category != null) {
                            MoviesActivity.this.category = category;
                            categoryName.setText(category.getName());
                        }
                    }
                });
            }
        }.start();

    }

    /**
     * Clears, refills and redraws the list, so each favourites update shows exactly the emitted
     * items.
     */
    private void replaceMovies(List<MoviesModel> favoriteMovies) {
        this.movies.clear();
        this.movies.addAll(favoriteMovies);
        refreshList();
    }

    /*
     * Data actions.
     * */


    public void onMoviesLoaded(Resource<List<MoviesModel>> listResource) {
        Log.d("islam", "get onNewMovieResponse data");
        // SUCCESS appends to the list and resets `movie` to the first element of the whole list,
        // not of the new batch: with 10 movies already shown and 5 more arriving, `movie` stays
        // the old first one. Null or empty data, ERROR and LOADING leave the list as it is.
        if (listResource != null) {
            switch (listResource.status) {
                case SUCCESS:
                    if (listResource.data != null && !listResource.data.isEmpty()) {
                        movies.addAll(listResource.data);
                        movie = movies.get(0);
                        Log.d("islam", "set movies data");
                        refreshList();
                    }
                    break;
                case ERROR:
                    Log.d("islam", "get Error data");
                    break;
                case LOADING:
                    break;
            }
        }
    }

    public void onInfoLoaded(Resource<List<Info>> listResource) {
        if (listResource != null) {
            // LOADING clears movieInfo and shows the spinner, so a play pressed meanwhile waits
            // for the info. SUCCESS shows only the first element, and SUCCESS with no data leaves
            // the spinner showing.
            switch (listResource.status) {
                case SUCCESS:
                    if (listResource.data != null && listResource.data.size() > 0) {
                        showInfo(listResource.data.get(0));
                    }
                    break;
                case ERROR:
                    playOnInfo = false;
                    progressInfo.setVisibility(View.GONE);
                    movieLinearInfo.setVisibility(View.GONE);
                    movieLinearInfo2.setVisibility(View.GONE);
                    break;
                case LOADING:
                    movieInfo = null;
                    progressInfo.setVisibility(View.VISIBLE);
                    movieLinearInfo.setVisibility(View.GONE);
                    movieLinearInfo2.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void refreshList() {
        // Redraws every row, which also repaints the selection and favourite marks.
        adapter.notifyDataSetChanged();
    }

    /**
     * The title comes from `movie`, the other fields from the info; the trailer button shows only
     * for a non-empty link, and its listener is set again on each call so it opens this info's
     * trailer. A pending play runs last, when movieInfo is already set, so playCurrent starts the
     * player directly.
     */
    private void showInfo(Info info) {
        this.movieInfo = info;
        progressInfo.setVisibility(View.GONE);

        movieLinearInfo.setVisibility(View.VISIBLE);
        movieLinearInfo2.setVisibility(View.VISIBLE);

        releasedate.setText(info.getDate());
        name.setText(movie.getName());

        genre.setText(info.getGenre());
        plot.setText(info.getDescription());
        cast.setText(info.getActors());
        trailerId = info.getTrailerLink();

        if (info.getTrailerLink() != null && !info.getTrailerLink().isEmpty())
            trailer_btn.setVisibility(View.VISIBLE);
        else
            trailer_btn.setVisibility(View.GONE);

        trailer_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trailerId = info.getTrailerLink();
                openTrailer();
            }
        });

        if (playOnInfo) {
            playOnInfo = false;
            playCurrent();
        }

    }

    /**
     * A null or empty trailer id only shows a toast; otherwise the watch URL is opened with
     * ACTION_VIEW in whatever app handles it.
     */
    void openTrailer() {
        if (trailerId == null) {
            toast.StyledToast.makeText(MoviesActivity.this, "No Youtube Trailer").show();
            return;
        }
        if (TextUtils.isEmpty(trailerId)) {
            toast.StyledToast.makeText(MoviesActivity.this, "No Youtube Trailer").show();
        } else {
            String youtubeLink = "http://www.youtube.com/watch?v=" + trailerId;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(youtubeLink));
            startActivity(intent);
        }
    }


    /**
     * Leaves search: clearing the field fires the watcher with empty text, which it ignores. The
     * main adapter comes back and searchAdapter is dropped, so favourite and play use the list
     * selection again. Outside favourites, the current category follows the movie picked in
     * search.
     */
    private void resetToPlayer() {

        mode = "player";
        ed_search.setText("");
        ed_search.setVisibility(View.GONE);
        liveMoviesRV.setAdapter(adapter);
        searchAdapter = null;
        if (movie == null || category.getId().equals("-1")) return; // the favourites list stays the favourites
        viewModel.setCurrentCategory(movie.getCategoryId());
        loadCategory(movie.getCategoryId());

    }

    /*
     * Movies actions
     * */

    public void playCurrent() {
        // With info loaded, the player is started with the "movies" type, the movie's id and the
        // URL from the info; with neither info nor a movie, nothing happens.
        if (movieInfo != null) {
            Log.e("currentMovieClicked", String.valueOf(movie.getId()));


            PlayerExo.startMovie(MoviesActivity.this, "movies", movie.getId(), movieInfo.getUrl());
        } else if (movie != null) { // the movie's info (its URL) is not loaded yet: load it, then play
            playOnInfo = true;
            viewModel.loadMovieInfo(String.valueOf(movie.getId()));
        }
    }

    /**
     * Called by the adapter and by playMovie; when the item equals `movie`, the info already
     * loaded is reused and playback starts without a new request.
     */
    @Override
    public void onPlay(MoviesModel item, int position) {
        if (!item.equals(movie)) { // the chosen movie plays, with its own info
            movie = item;
            movieInfo = null;
        }
        playCurrent();
    }

    /**
     * Clicking a different movie only selects and previews it; clicking the selected movie again
     * plays it.
     */
    @Override
    public void onItemClicked(MoviesModel item) {
        if (timer != null) timer.cancel(); // a pending focus preview must not replace the clicked movie
        if (item.equals(movie)) {
            playCurrent();
            // Posted, so the list redraws only after the current key or click event has finished.
            liveMoviesRV.post(this::refreshList);
        } else {

            movie = item;

            // Centre crop, the app icon as placeholder, full disk caching and high priority, as in
            // onFocus.
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);

            Glide.with(this)
                    .load(movie.getLogo())
                    .apply(requestOptions)
                    .into(movieImage);

            // The request answers with LOADING and then SUCCESS, and showInfo then fills the
            // panel.
            viewModel.loadMovieInfo(String.valueOf(movie.getId()));
        }
    }

    /**
     * Focus is debounced: each change cancels the last timer, and only focus that rests 150 ms
     * selects the item and loads its poster and info. Moving across five items 50 ms apart loads
     * just the last one, and the 50 ms ticks do nothing.
     */
    @Override
    public void onFocus(MoviesModel item, int index) {
        if (timer != null)
            timer.cancel();

        timer = new CountDownTimer(150, 50) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {

                movie = item;

                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.icon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH);

                Glide.with(MoviesActivity.this)
                        .load(item.getLogo())
                        .apply(requestOptions)
                        .into(movieImage);
                viewModel.loadMovieInfo(String.valueOf(item.getId()));
            }
        }.start();
    }

    /*
     * Update favorite with button listener
     * */

    @OnClick(R.id.favorite_btn)
    public void favorite() {

        // An empty list does nothing. In list mode the adapter's selected row is used, and in
        // search mode `movie`.
        if (movies.size() == 0)
            return;

        MoviesModel selectedMovie = searchAdapter == null ? movies.get(adapter.getSelectedPosition()) : movie;

        if (selectedMovie == null)
            return;

        if (selectedMovie.getFavorite() == 1) {

            toast.StyledToast.makeText(MoviesActivity.this, "Movie remove from favorite", 1, 3).show();

            viewModel.removeFavorite(selectedMovie);

            // Taken before the removal, since afterwards indexOf would no longer find the movie.
            int index = movies.indexOf(selectedMovie);
            // In favourites the row disappears; elsewhere it is redrawn with its new favourite
            // mark.
            if (category.getId().equals("-1")) {
                movies.remove(selectedMovie);
                adapter.notifyItemRemoved(index);
            } else
            adapter.notifyItemChanged(index);
        } else {
            toast.StyledToast.makeText(MoviesActivity.this, "Movie added to favorite", 1, 3).show();
            viewModel.addFavorite(selectedMovie);
            // Adding a favourite redraws the whole list.
            refreshList();
        }
    }


    /*
     * Movies player and navigation
     * */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Each colour key is paired with a digit: red or 1 opens the trailer, green or 2 search,
        // yellow or 3 favourite and blue or 4 play, and each of these consumes the event.
        switch (keyCode) {

            case KeyEvent.KEYCODE_PROG_RED:
            case KeyEvent.KEYCODE_1:
                Log.e("ACTION_DOWNISlam", "is KEYCODE_PROG_RED");
                openTrailer();
                return true;

            case KeyEvent.KEYCODE_PROG_GREEN:
            case KeyEvent.KEYCODE_2:
                showSearch();
                return true;

            case KeyEvent.KEYCODE_PROG_YELLOW:
            case KeyEvent.KEYCODE_3:
                Log.e("ACTION_DOWNISlam", "is KEYCODE_3");
                favorite();
                return true;

            case KeyEvent.KEYCODE_PROG_BLUE:
            case KeyEvent.KEYCODE_4:
                playMovie();
                return true;

            case KeyEvent.KEYCODE_BACK:
                // BACK in search mode returns to the list, and otherwise it goes to the default
                // handling.
                if (mode.equals("search")) {
                    resetToPlayer();
                    return true;
                }
                return super.onKeyDown(keyCode, event);

            // In list mode UP wraps from the top to the bottom: with 20 movies, position 0 goes to
            // 19. Other positions move focus as usual.
            case KeyEvent.KEYCODE_DPAD_UP:
                if (mode.equals("player")) {
                    if (adapter.getSelectedPosition() == 0) {
                        adapter.setSelectedPosition(movies.size() - 1);
                        liveMoviesRV.getLayoutManager().scrollToPosition(movies.size() - 1);
                        refreshList();
                        return true;
                    } else {
                        return super.onKeyDown(keyCode, event);
                    }
                }
                // Outside the player list, UP is handled the same way as DOWN.

            case KeyEvent.KEYCODE_DPAD_DOWN:

                // When a list item has focus and the adapter holds exactly one item, focus moves
                // to the favourite button instead; through the fall-through above, this also holds
                // for UP outside list mode.
                if (getCurrentFocus() != null && getCurrentFocus().getId() == R.id.linear_channel_item
                    &&
                    adapter.getItemCount() == 1)

                {
                    favorite_btn.requestFocus();
                    return true;

                }

                // DOWN wraps from the bottom to the top: with 20 movies, position 19 goes to 0.
                if (mode.equals("player")) {
                    if (adapter.getSelectedPosition() == movies.size() - 1) {
                        adapter.setSelectedPosition(0);
                        liveMoviesRV.getLayoutManager().scrollToPosition(0);
                        refreshList();
                        mode = "player";
                        return true;
                    } else {
                        return super.onKeyDown(keyCode, event);
                    }
                }
                return super.onKeyDown(keyCode, event);

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) // a focus delay still running would load a picture into the destroyed screen
            timer.cancel();
        super.onDestroy();
    }

    /**
     * The full-screen and immersive flags are set again each time the window regains focus, so the
     * navigation bar stays hidden after returning.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @OnClick(R.id.play_btn)
    public void playMovie() {

        // Picks the movie as favorite does and hands it to onPlay with position 1.
        if (movies.size() == 0)
            return;

        MoviesModel selectedMovie = searchAdapter == null ? movies.get(adapter.getSelectedPosition()) : movie;

        if (selectedMovie == null)
            return;

        onPlay(selectedMovie, 1);
    }

    @OnClick(R.id.search_btn)
    public void showSearch() {
        // Search mode starts at once, but the list keeps the main adapter until bindSearch runs
        // with all movies, fetched on a new thread.
        mode = "search";
        ed_search.setVisibility(View.VISIBLE);
        ed_search.requestFocus();

        new Thread() {
            @Override
            public void run() {
                List<MoviesModel> moviesList = viewModel.getAllMovies();
                runOnUiThread(() -> bindSearch(moviesList));
            }
        }.start();

    }

    /**
     * A new AdapterSearch is made each time search opens. Both onTextChanged and afterTextChanged
     * filter non-empty text, so each edit filters twice, and empty text is ignored, which leaves
     * the last results in place.
     */
    private void bindSearch(List<MoviesModel> list) {
        searchAdapter = new AdapterSearch(list, MoviesActivity.this, MoviesActivity.this);
        liveMoviesRV.setAdapter(searchAdapter);

        ed_search.removeTextChangedListener(searchWatcher); // one watcher, however often search is opened
        ed_search.addTextChangedListener(searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) searchAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) searchAdapter.getFilter().filter(s.toString());
            }
        });
        ed_search.requestFocus();
    }

}
