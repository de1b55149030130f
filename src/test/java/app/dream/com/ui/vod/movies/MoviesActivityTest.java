/*
 * Drives MoviesActivity in Robolectric against a local server that is started and signed in to
 * before each test. The screen is opened with a category model in the intent, and each test waits
 * until the list holds the expected number of movies. Because the list gets no layout on its own
 * here, open measures and lays it out at 800 by 1200 so its rows get bound. Tests focus rows and
 * send keys straight to onKeyDown, then check the info fields, the started intents and the movies,
 * favourites and positions the DAO stores.
 */
package app.dream.com.ui.vod.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dream.com.StandIn;
import app.dream.com.ZalApp;
import app.dream.com.data.db.ZalDao;
import app.dream.com.data.model.movies.MoviesModel;
import app.dream.com.data.model.moviesCategories.MoviesCategoriesModel;
import app.dream.com.ui.exo.PlayerExo;

import com.dream_tv_active_project.appname.R;
import com.google.android.exoplayer2.ui.PlayerView;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

/** The movie screen as Choose's movie categories start it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MoviesActivityTest {

    private StandInServer server;
    /**
     * Taken from ZalApp's database when each test instance is built; JUnit creates a new instance
     * for every test.
     */
    private final ZalDao dao = ZalApp.getDatabase().getDao();

    @Before
    public void setUp() {
        server = StandIn.start();
        StandIn.signIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the screen as MoviesActivity.start does from Choose and waits for the list. */
    private ActivityController<MoviesActivity> open(String categoryId, int count) {
        // Only the id is set, and the model travels in the intent as the 'category' extra.
        MoviesCategoriesModel category = new MoviesCategoriesModel();
        category.setId(categoryId);
        Intent intent = new Intent(ZalApp.getAppContext(), MoviesActivity.class).putExtra("category", category);
        ActivityController<MoviesActivity> controller = Robolectric.buildActivity(MoviesActivity.class, intent).setup();
        MoviesActivity activity = controller.get();
        // Waits for the adapter count first, because rows stay unbound until the layout below.
        StandIn.until(() -> activity.liveMoviesRV.getAdapter().getItemCount() == count);
        layout(activity.liveMoviesRV);
        return controller;
    }

    private static void layout(RecyclerView list) {
        // Exact 800 by 1200 specs give the RecyclerView a size, so the rows the tests read by
        // position are bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1200);
    }

    private static View item(MoviesActivity activity, int position) {
        return activity.liveMoviesRV.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View item) {
        return ((TextView) item.findViewById(R.id.tv_channel_name_item)).getText().toString();
    }

    /** Focuses a list item and lets the screen's focus delay run out. */
    private static void focus(View item) {
        item.requestFocus();
        // Advances the main looper's clock by 200 ms so delayed work the screen posted on focus
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static void press(MoviesActivity activity, int keyCode) {
        // Calls onKeyDown directly and skips the activity's usual key dispatch, so a focused view
        // cannot consume the key first.
        activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    private boolean dbHolds(int count) {
        // The screen stores fetched movies asynchronously, so tests poll this before relying on
        // stored rows.
        return dao.getAllMovies().size() == count;
    }

    @Test
    public void categoryMoviesAreListed() {
        MoviesActivity activity = open("10", 3).get();
        // Nothing holds focus after setup, and the Down key below is sent in that state.
        assertEquals(null, activity.getCurrentFocus());
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN); // the first Down, while nothing holds focus

        // Rows follow the order of category 10's three movies.
        assertEquals("Big Buck Bunny", text(item(activity, 0)));
        assertEquals("Elephants Dream", text(item(activity, 2)));
    }

    @Test
    public void focusedMovieShowsItsInfoAndTrailer() {
        MoviesActivity activity = open("10", 3).get();

        focus(item(activity, 1));
        // The focused movie's info comes from a fetch, so the plot is polled and the other fields
        // are read once it is there.
        StandIn.until(() -> activity.plot.getText().toString().contains("baby dragon"));
        assertEquals("Sintel", activity.name.getText().toString());
        assertEquals("2010-09-27", activity.releasedate.getText().toString());
        assertEquals("Animation, Fantasy", activity.genre.getText().toString());
        assertEquals("Halina Reijn, Thom Hoffman", activity.cast.getText().toString());
        assertEquals(View.VISIBLE, activity.trailer_btn.getVisibility());

        // The red key opens the trailer as an ACTION_VIEW intent for a web URL.
        press(activity, KeyEvent.KEYCODE_PROG_RED);
        Intent trailer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, trailer.getAction());
        assertEquals("http://www.youtube.com/watch?v=eRsGyueVLvQ", trailer.getDataString());
    }

    @Test
    public void favouritesAreKeptListedInFavouritesAndRemoved() {
        ActivityController<MoviesActivity> controller = open("10", 3);
        MoviesActivity activity = controller.get();
        // The three movies must be stored before the favourite mark is set on one of them.
        StandIn.until(() -> dbHolds(3));
        focus(item(activity, 1));
        // Yellow on focused row 1, Sintel, marks it as a favourite.
        press(activity, KeyEvent.KEYCODE_PROG_YELLOW);
        StandIn.until(() -> dao.getFavoriteMovies().size() == 1);
        // Destroying the screen before reopening shows the mark is kept in the database, not only
        // in the adapter.
        controller.pause().stop().destroy();

        // A fresh list of the category keeps the mark (the star shows, so yellow would remove it).
        MoviesActivity again = open("10", 3).get();
        assertEquals(View.VISIBLE, item(again, 1).findViewById(R.id.img_channel_star_item).getVisibility());
        assertEquals(View.GONE, item(again, 0).findViewById(R.id.img_channel_star_item).getVisibility());

        // Category '-1' lists the favourites, here only Sintel.
        MoviesActivity favourites = open("-1", 1).get();
        assertEquals("Sintel", text(item(favourites, 0)));
        // Key 3 removes the item from the adapter at once, while the database delete finishes
        // later and is polled.
        press(favourites, KeyEvent.KEYCODE_3);
        assertEquals(0, favourites.liveMoviesRV.getAdapter().getItemCount());
        StandIn.until(() -> dao.getFavoriteMovies().isEmpty());
    }

    @Test
    public void searchFindsAMoviePreviewsAndPlaysIt() throws Exception {
        MoviesActivity activity = open("10", 3).get();
        StandIn.until(() -> dbHolds(3));

        // Green opens search, and the search adapter is created asynchronously, so it is awaited
        // before typing.
        press(activity, KeyEvent.KEYCODE_PROG_GREEN);
        StandIn.until(() -> activity.searchAdapter != null);
        // Mixed-case 'drEAM' still matches Elephants Dream, so matching ignores case.
        activity.ed_search.setText("drEAM");
        StandIn.until(() -> activity.liveMoviesRV.getAdapter().getItemCount() == 1);
        // Laid out again so the filtered row is bound.
        layout(activity.liveMoviesRV);
        assertEquals("Elephants Dream", text(item(activity, 0)));
        // A Filter runs performFiltering on its own thread (Robolectric's runs it inline, so it is called alone
        // here): the list the screen reads keeps its items until publishResults hands the new ones over.
        Method filtering = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        // performFiltering is protected in Filter, so it is reached by reflection with
        // setAccessible.
        filtering.setAccessible(true);
        filtering.invoke(activity.searchAdapter.getFilter(), "no such movie");
        assertEquals(1, activity.searchAdapter.getItemCount());

        // The first click shows the movie's info, and only the second click starts playback.
        item(activity, 0).performClick();
        StandIn.until(() -> "Elephants Dream".equals(activity.name.getText().toString()));
        item(activity, 0).performClick();
        // A one-element array lets the lambda keep the intent, since getNextStartedActivity
        // consumes it and a lambda cannot assign a local variable.
        Intent[] play = new Intent[1];
        StandIn.until(() -> (play[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(server.url() + "/movie/demo/demo-pass/103.avi", play[0].getStringExtra("url"));

        // BACK closes the search and restores the full list of three.
        press(activity, KeyEvent.KEYCODE_BACK);
        assertEquals(3, activity.liveMoviesRV.getAdapter().getItemCount());
    }

    @Test
    public void clickedMoviePlaysFromItsStoredPosition() {
        // A stored row for movie 102 at 1500 ms, inserted before the screen fetches the category,
        // checks that the fetch keeps that position.
        MoviesModel stored = new MoviesModel();
        stored.setId(102);
        stored.setPlayerTime(1500);
        dao.insertMovies(stored);
        MoviesActivity activity = open("10", 3).get();
        StandIn.until(() -> dbHolds(3));
        // Row 0 is focused and its info shown before row 1 is clicked, and that click starts
        // playback directly.
        focus(item(activity, 0));
        StandIn.until(() -> "Big Buck Bunny".equals(activity.name.getText().toString()));

        item(activity, 1).performClick();
        StandIn.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerExo.class.getName(), play.getComponent().getClassName());
        assertEquals("movies", play.getStringExtra("type"));
        assertEquals(102, play.getIntExtra("movieId", 0));
        assertEquals(server.url() + "/movie/demo/demo-pass/102.mkv", play.getStringExtra("url"));

        // setup runs create, start and resume so the player is set to the stored position, which
        // is read before teardown.
        ActivityController<PlayerExo> player = Robolectric.buildActivity(PlayerExo.class, play).setup();
        long position = ((PlayerView) player.get().findViewById(R.id.player_view)).getPlayer().getCurrentPosition();
        player.pause().stop().destroy();
        // Checked with >= because the player may already have moved past 1500 ms.
        assertTrue("resumed at " + position, position >= 1500);
    }
}
