/*
 * Drives SeriesActivity in Robolectric against a local server. setUp signs in and refreshes
 * categories until category 20 is stored, because every test opens the screen through
 * SeriesActivity.launch with a stored category model. open takes the intent launch started from
 * the application's shadow, builds the activity, and waits until the list holds the expected rows
 * with the last one bound. Keys go through dispatchKeyEvent and then an idle of the main looper,
 * so work a key posts has run before the assertions. Category '-1' opens the favourites list.
 */
package app.dream.com.ui.vod.series;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dream.com.StandIn;
import app.dream.com.ZalApp;
import app.dream.com.data.model.seriesCategory.SeriesCategoriesModel;
import app.dream.com.ui.vod.VodZalPlayer;
import com.dream_tv_active_project.appname.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import repository.ContentRepository;
import server.StandInServer;

/** The series of a category: listed, their info and trailer, favourites, search, and opening one in the player. */
@RunWith(RobolectricTestRunner.class)
public class SeriesActivityTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.start();
        StandIn.signIn(server);
        // the series categories as Choose stores them from the panel
        ContentRepository.getInstance().refreshCategories();
        // refreshCategories stores asynchronously, so the poll waits for category 20.
        StandIn.until(() -> ZalApp.getDatabase().getDao().getSeriesCategoryById("20") != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** SeriesActivity as Choose's click on a series category starts it; returns its list once it shows rows. */
    private SeriesActivity open(SeriesCategoriesModel category, int rows) {
        // launch only records the start through the application, so the recorded intent is used to
        // build the activity.
        SeriesActivity.launch(RuntimeEnvironment.getApplication(), category);
        SeriesActivity activity = Robolectric.buildActivity(SeriesActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.liveSeriesRV);
        // Waiting until position rows - 1 is bound means every row a test reads by position
        // exists.
        StandIn.until(() -> list.getAdapter().getItemCount() == rows && list.findViewHolderForAdapterPosition(rows - 1) != null);
        return activity;
    }

    private static RecyclerView list(SeriesActivity activity) {
        return activity.findViewById(R.id.liveSeriesRV);
    }

    private static String name(SeriesActivity activity, int position) {
        // Throws NullPointerException for an unbound row, so call it only after a wait such as
        // open's.
        return ((TextView) list(activity).findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_channel_name_item)).getText().toString();
    }

    private static String text(SeriesActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void press(SeriesActivity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        // Idling runs what the key posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        // Fails with NullPointerException when no toast has been shown yet.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void listsTheCategorysSeriesAndOpensTheSelectedOneInThePlayer() {
        SeriesActivity activity = open(ZalApp.getDatabase().getDao().getSeriesCategoryById("20"), 2);
        assertEquals("Harbour Lights", name(activity, 0));
        assertEquals("Night Shift", name(activity, 1));
        // The count label joins the number of rows with 'Series'.
        assertEquals("2 Series", text(activity, R.id.item_count));

        list(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        StandIn.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(VodZalPlayer.class.getName(), player.getComponent().getClassName());
        assertEquals("series", player.getStringExtra("type"));
        // The default of -1 makes a missing extra fail the check instead of matching 0.
        assertEquals(201, player.getIntExtra("seriesId", -1));
        assertEquals("20", player.getStringExtra("categoryId"));
        assertEquals("Harbour Lights", player.getStringExtra("seriesName"));
        // The category name is read from the stored model, so the expected value also comes from
        // the DAO.
        assertEquals(ZalApp.getDatabase().getDao().getSeriesCategoryById("20").getName(), player.getStringExtra("categoryName"));
    }

    @Test
    public void aClickOnARowBeingReboundAndADownKeyWithNoFocusAreIgnored() {
        SeriesActivity activity = open(ZalApp.getDatabase().getDao().getSeriesCategoryById("20"), 2);
        View row = list(activity).findViewHolderForAdapterPosition(0).itemView;
        // the list changes (as a fresh answer from the panel changes it) and the row is clicked before it is bound again
        list(activity).getAdapter().notifyDataSetChanged();
        // The click lands on a row whose holder was invalidated by notifyDataSetChanged.
        row.performClick();
        // Gives the click handling one pass through StandIn.until before checking that nothing was
        // started.
        StandIn.until(() -> true);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // no view holds the focus now: the down key changes nothing
        assertNull(activity.getCurrentFocus());
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        // The selection stays at position 0, as opened.
        assertEquals(0, ((AdapterSeries) list(activity).getAdapter()).getSelectedPosition());
    }

    @Test
    public void showsTheFocusedSeriesInfoAndOpensItsTrailer() {
        SeriesActivity activity = open(ZalApp.getDatabase().getDao().getSeriesCategoryById("20"), 2);
        list(activity).findViewHolderForAdapterPosition(1).itemView.requestFocus();
        // 400 ms of looper time lets the delayed focus handling fill in the info fields.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("Night Shift", text(activity, R.id.name));
        assertEquals("The night team of a city hospital.", text(activity, R.id.plot));
        assertEquals("Lea Stein, Omar Haddad", text(activity, R.id.cast));
        assertEquals("Drama, Medical", text(activity, R.id.genre));
        assertEquals("2023-01-15", text(activity, R.id.releasedate));

        // The trailer button shows only after the info arrives, and key 1 then opens the trailer
        // as ACTION_VIEW.
        StandIn.until(() -> activity.findViewById(R.id.trailer_btn).getVisibility() == View.VISIBLE);
        press(activity, KeyEvent.KEYCODE_1);
        Intent trailer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, trailer.getAction());
        assertEquals("http://www.youtube.com/watch?v=WhWc3b3KhnY", trailer.getDataString());
    }

    @Test
    public void theFavouriteKeyAddsToTheFavouritesListAndRemovesFromIt() {
        SeriesActivity activity = open(ZalApp.getDatabase().getDao().getSeriesCategoryById("20"), 2);
        // With no row focused, key 3 acts on row 0, Harbour Lights, and the toast confirms the
        // add.
        press(activity, KeyEvent.KEYCODE_3);
        assertEquals("Series added to favorite", toast());
        StandIn.until(() -> ZalApp.getDatabase().getDao().getFavoriteSeries().size() == 1);
        // the category fetched anew replaces the stored series but keeps the favourite
        open(ZalApp.getDatabase().getDao().getSeriesCategoryById("20"), 2);

        // Category '-1' lists the favourites, and one row is expected.
        SeriesActivity favouritesScreen = open(ZalApp.getDatabase().getDao().getSeriesCategoryById("-1"), 1);
        assertEquals("Harbour Lights", name(favouritesScreen, 0));

        press(favouritesScreen, KeyEvent.KEYCODE_3);
        assertEquals("Series remove from favorite", toast());
        // The adapter and the database both empty asynchronously, so both are polled together.
        StandIn.until(() -> list(favouritesScreen).getAdapter().getItemCount() == 0
                && ZalApp.getDatabase().getDao().getFavoriteSeries().isEmpty());
    }

    @Test
    public void searchFindsASeriesByNameAndOpensIt() {
        SeriesActivity activity = open(ZalApp.getDatabase().getDao().getSeriesCategoryById("20"), 2);
        // Both series must be stored before key 2 opens the search.
        StandIn.until(() -> ZalApp.getDatabase().getDao().getAllSeries().size() == 2);
        press(activity, KeyEvent.KEYCODE_2);
        EditText search = activity.findViewById(R.id.ed_search);
        // Key 2 swaps the list's adapter for an AdapterSearch, and waiting on the adapter type
        // shows when search is ready.
        StandIn.until(() -> list(activity).getAdapter() instanceof AdapterSearch);
        assertEquals(View.VISIBLE, search.getVisibility());
        // 'shift' matches only Night Shift.
        search.setText("shift");
        StandIn.until(() -> list(activity).getAdapter().getItemCount() == 1 && list(activity).findViewHolderForAdapterPosition(0) != null);
        assertEquals("Night Shift", name(activity, 0));

        list(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        StandIn.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // 202 is the found series' id, unlike 201 for Harbour Lights at row 0 of the full list.
        assertEquals(202, shadowOf(activity).getNextStartedActivity().getIntExtra("seriesId", -1));
    }
}
