package app.dream.com.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dream.com.StandIn;
import app.dream.com.ZalApp;
import app.dream.com.data.model.CategoryModel;
import app.dream.com.data.model.liveCategories.LiveCategoryModel;
import app.dream.com.ui.login.Login;
import app.dream.com.ui.newLive.NewLiveActivity;
import app.dream.com.ui.vod.movies.MoviesActivity;
import app.dream.com.ui.vod.series.SeriesActivity;

import com.dream_tv_active_project.appname.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import session.Session;

@RunWith(RobolectricTestRunner.class)
public class ChooseTest {

    /**
     * One server per test, started before each test and stopped after it.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.start();
        // Writes the sample account into the session, since the tests begin past the login.
        StandIn.signIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the menu and waits for the three category lists from the panel. */
    private static ActivityController<Choose> open(int liveShown) {
        // liveShown is the expected size of the live list: 5 with nothing locked, 4 once a
        // category is locked. The movie list's 4 rows and the series list's 3 each include a
        // Favorites row.
        ActivityController<Choose> controller = Robolectric.buildActivity(Choose.class).setup();
        Choose choose = controller.get();
        StandIn.until(() -> choose.liveCategoriesRV.getAdapter().getItemCount() == liveShown
                && choose.vodCategoriesRV.getAdapter().getItemCount() == 4
                && choose.seriesCategoriesRV.getAdapter().getItemCount() == 3);
        return controller;
    }

    /** The names the list shows, row by row (laid out as on a screen). */
    private static List<String> shown(RecyclerView list, int nameId) {
        // A RecyclerView creates child views only for rows that fit after layout, so it is
        // measured and laid out first, tall enough for every row of the sample data.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(nameId)).getText().toString());
        }
        return names;
    }

    private static View row(RecyclerView list, int nameId, String name) {
        // indexOf gives -1 for a name that is not shown, and getChildAt(-1) then returns null.
        return list.getChildAt(shown(list, nameId).indexOf(name));
    }

    private static void click(View view) {
        view.performClick();
        // An always-true condition makes until drain the main looper once and return, so the work
        // the click posted has run.
        StandIn.until(() -> true);
    }

    private static Dialog openDialog(View item) {
        click(item);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Fills the dialog's fields (ids and texts in pairs) and presses OK; returns the toast's text. */
    private static String submit(Dialog dialog, Object... fields) {
        // Reads the pairs two at a time, an Integer id and then its text; an odd count runs past
        // the end of the array.
        for (int i = 0; i < fields.length; i += 2) {
            ((EditText) dialog.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
        click(dialog.findViewById(R.id.tv_ok));
        return ShadowToast.getTextOfLatestToast();
    }

    /** The tile the menu shows: its category list, its focus or the settings. */
    private static String tile(Choose choose) {
        // The category panels and the settings are checked in this order, and the first visible
        // one names the tile; radio and last update have no panel, so focus decides them.
        View[] parts = {choose.liveCategoriesLO, choose.vodCategoriesLO, choose.seriesCategoriesLO, choose.customizeSettingsView};
        String[] names = {"live", "movies", "series", "settings"};
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].getVisibility() == View.VISIBLE) {
                return names[i];
            }
        }
        return choose.RadioImage.hasFocus() ? "radio" : choose.lastupdateImage.hasFocus() ? "last update" : "none";
    }

    private static String startedCategory(Choose choose, Class<?> screen) {
        Intent started = shadowOf(choose).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The started intent carries the chosen category as a parcelable under the key category,
        // and only its id is compared.
        return ((CategoryModel) started.getParcelableExtra("category")).getId();
    }

    @Test
    public void categoriesFromThePanelWithLockedOnesHidden() {
        // Sports was locked in an earlier run: the panel's fresh list must keep it locked
        LiveCategoryModel sports = new LiveCategoryModel("2", "Sports", "0");
        sports.setIsLocked(1);
        ZalApp.getDatabase().getDao().insertLiveCategories(Arrays.asList(sports));

        Choose choose = open(4).get();

        // Sports is absent because it is locked; Radio is listed among the live categories.
        assertEquals(Arrays.asList("News", "Kids", "Documentaries", "Radio"), shown(choose.liveCategoriesRV, R.id.tv_channel_name_item));
        assertEquals(Arrays.asList("Favorites", "Animation", "Science Fiction", "Classics"), shown(choose.vodCategoriesRV, R.id.tv_movie_category_name_item));
        assertEquals(Arrays.asList("Favorites", "Drama", "Documentary"), shown(choose.seriesCategoriesRV, R.id.tv_series_category_name_item));
    }

    @Test
    public void aClickOnEachKindOpensItsScreen() {
        Choose choose = open(5).get();

        // A live row opens the live screen straight from the menu, here with Sports's id 2; movies
        // and series first need their tile clicked to show their lists.
        click(row(choose.liveCategoriesRV, R.id.tv_channel_name_item, "Sports"));
        assertEquals("2", startedCategory(choose, NewLiveActivity.class));

        click(choose.movieImage);
        assertEquals(View.VISIBLE, choose.vodCategoriesLO.getVisibility());
        click(row(choose.vodCategoriesRV, R.id.tv_movie_category_name_item, "Science Fiction"));
        assertEquals("11", startedCategory(choose, MoviesActivity.class));

        click(choose.seriesImage);
        click(row(choose.seriesCategoriesRV, R.id.tv_series_category_name_item, "Drama"));
        assertEquals("20", startedCategory(choose, SeriesActivity.class));

        click(choose.RadioImage);
        // The radio tile also opens the live screen, on category 604 of the sample data.
        assertEquals("604", startedCategory(choose, NewLiveActivity.class));
    }

    @Test
    public void aClickOnASeriesCategoryBeingReboundIsIgnored() {
        Choose choose = open(5).get();
        click(choose.seriesImage);
        View drama = row(choose.seriesCategoriesRV, R.id.tv_series_category_name_item, "Drama");
        // the list changes and the row is clicked before it is bound again
        choose.seriesCategoriesRV.getAdapter().notifyDataSetChanged();
        click(drama);
        // The stale row must start nothing.
        assertNull(shadowOf(choose).getNextStartedActivity());
    }

    @Test
    public void categoryLockAsksThePasswordTogglesLocksAndKeepsThemAfterARestart() {
        ActivityController<Choose> controller = open(5);
        Choose choose = controller.get();
        click(choose.settingImage);

        Dialog dialog = openDialog(choose.tv_lock_category);
        // A two-character entry gets please write password, and 1234 gets wrong password with the
        // dialog left open; only 0000, the lock password these tests begin with, opens the lock
        // list.
        assertEquals("please write password", submit(dialog, R.id.et_pass, "00"));
        assertEquals("wrong password", submit(dialog, R.id.et_pass, "1234"));
        assertTrue(dialog.isShowing());
        submit(dialog, R.id.et_pass, "0000");
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, choose.categoryLayoutMenu.getVisibility());
        // The lock list shows every live category, locked or not, Radio included.
        assertEquals(Arrays.asList("News", "Sports", "Kids", "Documentaries", "Radio"), shown(choose.rv_categoryS, R.id.tv_channel_name_item));

        // News is toggled twice and Kids once, so only Kids, id 3, ends locked, and each row's
        // lock image follows its state.
        click(row(choose.rv_categoryS, R.id.tv_channel_name_item, "News"));
        click(row(choose.rv_categoryS, R.id.tv_channel_name_item, "Kids"));
        click(row(choose.rv_categoryS, R.id.tv_channel_name_item, "News"));
        assertEquals(View.VISIBLE, row(choose.rv_categoryS, R.id.tv_channel_name_item, "Kids").findViewById(R.id.lockImg).getVisibility());
        assertEquals(View.GONE, row(choose.rv_categoryS, R.id.tv_channel_name_item, "News").findViewById(R.id.lockImg).getVisibility());
        // The locks reach the database after the clicks, so the test polls until exactly id 3 is
        // stored.
        StandIn.until(() -> ZalApp.getDatabase().getDao().getLockedLiveCategoryIds().equals(Arrays.asList("3")));

        // Back closes the lock list into the settings, and the menu's live list drops Kids at
        // once.
        choose.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, choose.categoryLayoutMenu.getVisibility());
        assertEquals(View.VISIBLE, choose.customizeSettingsView.getVisibility());
        assertEquals(Arrays.asList("News", "Sports", "Documentaries", "Radio"), shown(choose.liveCategoriesRV, R.id.tv_channel_name_item));

        // The first menu is destroyed and a new one built; its four rows show the lock was kept in
        // the database, not just in memory.
        controller.pause().stop().destroy();
        Choose again = open(4).get();
        assertEquals(Arrays.asList("News", "Sports", "Documentaries", "Radio"), shown(again.liveCategoriesRV, R.id.tv_channel_name_item));
    }

    @Test
    public void passwordChangeNeedsTheOldOneAndAConfirmedNewOneOfFourOrMore() {
        Choose choose = open(5).get();
        click(choose.settingImage);
        Dialog dialog = openDialog(choose.findViewById(R.id.tv_change_pass));

        // The checks run in order: the old password, then a new one of at least four characters,
        // then the confirmation; each failure leaves 0000 stored.
        assertEquals("wrong password", submit(dialog, R.id.et_pass, "1111", R.id.et_new_pass, "1234", R.id.et_confirm_pass, "1234"));
        assertEquals("The new password must be at least four letters", submit(dialog, R.id.et_pass, "0000", R.id.et_new_pass, "123", R.id.et_confirm_pass, "123"));
        assertEquals("The password is not match", submit(dialog, R.id.et_pass, "0000", R.id.et_new_pass, "1234", R.id.et_confirm_pass, "4321"));
        assertEquals("0000", ZalApp.getSession().getLockPassword());

        // Only a full pass stores the new password and closes the dialog.
        assertEquals("Password successfully changed", submit(dialog, R.id.et_pass, "0000", R.id.et_new_pass, "1234", R.id.et_confirm_pass, "1234"));
        assertFalse(dialog.isShowing());
        assertEquals("1234", ZalApp.getSession().getLockPassword());
    }

    @Test
    public void playerChoiceIsStoredAndMarked() {
        Choose choose = open(5).get();
        click(choose.settingImage);
        View changePlayer = choose.findViewById(R.id.tv_change_player);
        // Each row holds the option to click, the player type it must store and the mark it must
        // show in the next dialog; the loop starts with ExoPlayer marked.
        int[][] choices = {{R.id.tv_vlc, 2, R.id.img_vlc}, {R.id.tv_ijk, 3, R.id.img_ijk}, {R.id.tv_exo, 1, R.id.img_exo}};
        int marked = R.id.img_exo;
        for (int[] choice : choices) {
            Dialog dialog = openDialog(changePlayer);
            for (int mark : new int[]{R.id.img_vlc, R.id.img_exo, R.id.img_ijk}) {
                // Each dialog shows exactly one mark, the one for the previous choice.
                assertEquals(mark == marked ? View.VISIBLE : View.GONE, dialog.findViewById(mark).getVisibility());
            }
            click(dialog.findViewById(choice[0]));
            assertFalse(dialog.isShowing());
            // Read through the static getter, which sees the same preferences ZalApp's session
            // writes.
            assertEquals(choice[1], Session.getPlayerType());
            marked = choice[2];
        }
    }

    @Test
    public void dpadMovesAcrossTheTilesAndBack() {
        Choose choose = open(5).get();
        List<String> path = new ArrayList<>();
        // Five presses right step from live through movies, series, radio and last update to
        // settings, and five presses left retrace the path back to live.
        for (char key : "RRRRRLLLLL".toCharArray()) {
            choose.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key == 'R' ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT));
            path.add(tile(choose));
        }
        assertEquals(Arrays.asList("movies", "series", "radio", "last update", "settings",
                "last update", "radio", "series", "movies", "live"), path);
    }

    @Test
    public void settingsSwitchesAreStoredAndHelpShowsTheAccount() {
        // Set before the menu opens, so the help page has a mac to show.
        ZalApp.getSession().setMac("00:11:22:33:44:55");
        Choose choose = open(5).get();
        click(choose.settingImage);
        // Each click flips a switch from its default: EPG and TV guide from on to off, the new
        // player from off to on.
        click(choose.switchEpg);
        click(choose.switchTVguide);
        click(choose.newPlayer);
        assertFalse(ZalApp.getSession().isEpgEnabled());
        assertFalse(ZalApp.getSession().isTvGuideEnabled());
        assertTrue(ZalApp.getSession().isNewPlayer());

        click(choose.tv_help);
        assertEquals(View.VISIBLE, choose.help_View.getVisibility());
        TextView[] account = {choose.tv_userName, choose.tv_password, choose.tv_Pin_Code, choose.tv_Date, choose.tv_mac};
        List<String> texts = new ArrayList<>();
        for (TextView view : account) {
            texts.add(view.getText().toString());
        }
        // The help page shows the account exactly as StandIn.signIn wrote it, plus the mac set
        // above.
        assertEquals(Arrays.asList("demo", "demo-pass", "246810", "2030-12-31", "00:11:22:33:44:55"), texts);
        // Back closes the help page into the settings, as it does for the lock list.
        choose.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, choose.help_View.getVisibility());
        assertEquals(View.VISIBLE, choose.customizeSettingsView.getVisibility());
    }

    @Test
    public void signOutClearsTheSessionAndTheCatalogueAndOpensLogin() {
        Choose choose = open(5).get();
        click(choose.settingImage);

        // Sign-out clears the session and opens the login at once, but the category tables are
        // emptied later, so only those are polled.
        click(choose.findViewById(R.id.tv_logOut));

        assertNull(ZalApp.getSession().getUsername());
        assertNull(ZalApp.getSession().getServerUrl());
        assertEquals(Login.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        assertTrue(choose.isFinishing());
        StandIn.until(() -> {
            // Zero rows across all three tables means every category list was emptied.
            try (Cursor rows = ZalApp.getDatabase().query("SELECT id FROM live_categories UNION ALL SELECT id FROM movies_categories"
                    + " UNION ALL SELECT id FROM series_categories", null)) {
                return rows.getCount() == 0;
            }
        });
    }
}
