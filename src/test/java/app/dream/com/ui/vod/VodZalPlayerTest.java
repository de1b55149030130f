/*
 * Drives the series player screen in Robolectric against a local HTTP server that StandIn starts
 * and signs in to before each test. openSeries follows the real navigation path. It refreshes
 * categories into the DAO, launches SeriesActivity and clicks its first series, then builds the
 * VodZalPlayer that the click started and waits until the season-one episode rows are bound. Tests
 * then read rows and dispatch keys. They also start PlayerExo from an episode click and let its
 * player run by advancing the main looper, then check the server's request log and the episode
 * state stored through ZalApp's shared DAO.
 */
package app.dream.com.ui.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.dream.com.StandIn;
import app.dream.com.ZalApp;
import app.dream.com.data.db.ZalDao;
import app.dream.com.data.model.series.Episodes.EpisodeModel;
import app.dream.com.ui.SeriesViewModel;
import app.dream.com.ui.exo.PlayerExo;
import app.dream.com.ui.vod.series.SeriesActivity;
import com.dream_tv_active_project.appname.R;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import repository.ContentRepository;
import server.StandInServer;

/** Seasons and episodes of a series, an episode played as the season's playlist with its position kept, and the recordings. */
@RunWith(RobolectricTestRunner.class)
public class VodZalPlayerTest {

    /**
     * Set in setUp and stopped in tearDown, so each test has its own server and its own request
     * log, which tests search for exact request lines.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.start();
        // Signs in against the server just started, before any screen is built, since the screens
        // load their content from it.
        StandIn.signIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static ZalDao dao() {
        // Looked up on each call from ZalApp's database rather than held in a field.
        return ZalApp.getDatabase().getDao();
    }

    /** Harbour Lights (201) opened from category 20's list, as Choose and SeriesActivity lead there; its lists shown. */
    private VodZalPlayer openSeries() {
        ContentRepository.getInstance().refreshCategories();
        // refreshCategories stores the categories asynchronously, so the poll waits until category
        // 20 exists before launch reads the stored model.
        StandIn.until(() -> dao().getSeriesCategoryById("20") != null);
        // launch starts the activity through the application context; Robolectric only records
        // that start, so the recorded intent is taken from the application's shadow and used to
        // build the activity.
        SeriesActivity.launch(RuntimeEnvironment.getApplication(), dao().getSeriesCategoryById("20"));
        SeriesActivity series = Robolectric.buildActivity(SeriesActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView list = series.findViewById(R.id.liveSeriesRV);
        // findViewHolderForAdapterPosition returns null until layout binds a position, so row 0 is
        // awaited before it is clicked.
        StandIn.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // peek waits without consuming the intent; getNextStartedActivity then takes it to build
        // the player.
        StandIn.until(() -> shadowOf(series).peekNextStartedActivity() != null);
        VodZalPlayer player = Robolectric.buildActivity(VodZalPlayer.class, shadowOf(series).getNextStartedActivity()).setup().get();
        // Ready once season one's three episode rows exist and the third is bound, so tests can
        // read rows 0 to 2 by position.
        StandIn.until(() -> episodes(player).getAdapter() != null && episodes(player).getAdapter().getItemCount() == 3
                && episodes(player).findViewHolderForAdapterPosition(2) != null);
        return player;
    }

    private static RecyclerView seasons(VodZalPlayer player) {
        return player.findViewById(R.id.rv_Seasons);
    }

    private static RecyclerView episodes(VodZalPlayer player) {
        return player.findViewById(R.id.rv_Episodes);
    }

    private static View row(RecyclerView list, int position) {
        // Throws NullPointerException for a position not yet bound; callers wait for binding
        // first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** PlayerExo as the episode click starts it, created (its player set up) but not yet shown. */
    private static ActivityController<PlayerExo> playEpisode(VodZalPlayer player, int position) {
        // The click records a started intent on the player screen, and the assert fails early if
        // that intent targets anything but PlayerExo.
        row(episodes(player), position).performClick();
        Intent started = shadowOf(player).getNextStartedActivity();
        assertEquals(PlayerExo.class.getName(), started.getComponent().getClassName());
        // Only create() runs, so a test can change the ExoPlayer before start, resume and visible
        // begin playback.
        return Robolectric.buildActivity(PlayerExo.class, started).create();
    }

    private static Player exo(PlayerExo activity) {
        return ((PlayerView) activity.findViewById(R.id.player_view)).getPlayer();
    }

    /** Lets the player run (the clock moves on) until the condition holds; fails after 10 s. */
    private static void playUntil(BooleanSupplier condition) {
        // The deadline uses wall-clock time, not looper time. Each round advances the looper clock
        // by 50 ms, while the sleep gives ExoPlayer's threads and the server real time. Example: a
        // condition first true after 30 rounds costs 1.5 s of looper time and at least 300 ms of
        // real time.
        long end = System.currentTimeMillis() + 10000;
        do {
            // The deadline is checked before each round, and the condition only after it, so at
            // least one round always runs.
            assertTrue("Condition not reached in 10 s", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interruption ends the test as a failure instead of being swallowed.
                throw new AssertionError(e);
            }
        } while (!condition.getAsBoolean());
    }

    @Test
    public void listsTheSeasonsThenASeasonsEpisodesFromTheSeriesInfo() {
        VodZalPlayer player = openSeries();
        // Season labels come from the series info served for 201.
        assertEquals("season - 1", text(row(seasons(player), 0), R.id.name));
        assertEquals("season - 2", text(row(seasons(player), 1), R.id.name));
        // Episode rows show the season number, a dash and the episode name. The season loader test
        // shows the same names without the prefix, for example 'The Ferry' shown as '2-The Ferry'.
        assertEquals("1-Arrival", text(row(episodes(player), 0), R.id.name));
        assertEquals("1-The Storm", text(row(episodes(player), 2), R.id.name));
        // The plot arrives later than the lists, so it is polled, and the director is read only
        // once the plot is there.
        StandIn.until(() -> text(player.getWindow().getDecorView(), R.id.plot).equals("Life and trouble in a small fishing town."));
        assertEquals("Maria Vos", text(player.getWindow().getDecorView(), R.id.director));

        // left/right moves the D-pad between the lists: the seasons become focusable, then the episodes again
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        // Focusability is switched on the rows themselves, and row 0 of each list is checked.
        StandIn.until(() -> row(seasons(player), 0).isFocusable() && !row(episodes(player), 0).isFocusable());
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        StandIn.until(() -> row(episodes(player), 0).isFocusable() && !row(seasons(player), 0).isFocusable());

        // Clicking season two replaces the episode list's content.
        row(seasons(player), 1).performClick();
        // The wait also checks the first row's name, so rows still bound to season one are not
        // read.
        StandIn.until(() -> episodes(player).getAdapter().getItemCount() == 2 && episodes(player).findViewHolderForAdapterPosition(1) != null
                && text(row(episodes(player), 0), R.id.name).equals("2-The Ferry"));
        assertEquals("2-Crossings", text(row(episodes(player), 1), R.id.name));
    }

    @Test
    public void theSeasonLoaderGivesThatSeasonsEpisodesOnly() {
        VodZalPlayer player = openSeries();
        // ViewModelProviders scopes the model to the activity, so this is the same instance the
        // screen uses.
        SeriesViewModel model = ViewModelProviders.of(player).get(SeriesViewModel.class);
        // The season is passed as an int, and the names it yields carry no season prefix.
        model.loadEpisodesBySeason(2);
        StandIn.until(() -> model.getSeasonEpisodes().getValue() != null && !model.getSeasonEpisodes().getValue().isEmpty());
        assertEquals(Arrays.asList("The Ferry", "Crossings"),
                model.getSeasonEpisodes().getValue().stream().map(EpisodeModel::getName).collect(Collectors.toList()));
    }

    @Test
    public void anEpisodePlaysItsUrlAndTheNextEpisodeFollows() {
        VodZalPlayer player = openSeries();
        // Row 1 is season one's second episode, Low Tide, and the intent's selectedEpisode holds
        // that index 1.
        ActivityController<PlayerExo> controller = playEpisode(player, 1);
        Intent started = controller.get().getIntent();
        assertEquals("series", started.getStringExtra("type"));
        assertEquals(201, started.getIntExtra("movieId", 0));
        assertEquals(1, started.getIntExtra("season", 0));
        assertEquals(1, started.getIntExtra("selectedEpisode", 0));
        assertEquals(server.url() + "/series/demo/demo-pass/3002.mkv", started.getStringExtra("url"));

        // Only now is the activity started and shown, so playback begins; the title joins the
        // series and episode names.
        PlayerExo exo = controller.start().resume().visible().get();
        TextView title = exo.findViewById(R.id.title_text);
        assertEquals("Harbour Lights - Low Tide", title.getText().toString());
        // Low Tide plays to its end and the player moves to The Storm, and the title follows.
        playUntil(() -> title.getText().toString().equals("Harbour Lights - The Storm"));
        List<String> requests = server.requests();
        // The 3003 request must appear after the 3002 request in the log, so the next episode is
        // fetched as playback reaches it.
        int low = requests.indexOf("GET /series/demo/demo-pass/3002.mkv HTTP/1.1");
        assertTrue(low >= 0 && requests.indexOf("GET /series/demo/demo-pass/3003.mkv HTTP/1.1") > low);
        // the season's last episode ends: the player closes
        playUntil(exo::isFinishing);
    }

    @Test
    public void theLastEpisodeAndItsPositionAreStoredAndResumed() {
        VodZalPlayer player = openSeries();
        ActivityController<PlayerExo> first = playEpisode(player, 1);
        // the user pauses at once and moves the time bar into the episode, then leaves the player
        exo(first.get()).setPlayWhenReady(false);
        // Playback is turned off before start so the player cannot run past the seek, and window
        // index 1 targets the second playlist item at 1200 ms.
        exo(first.get()).seekTo(1, 1200);
        first.start().resume().visible();
        // READY means the seek has been applied, so the position recorded at stop is 1200.
        playUntil(() -> exo(first.get()).getPlaybackState() == Player.STATE_READY);
        // Pausing and stopping the activity writes the episode's position and the series' selected
        // episode to the DAO.
        first.pause().stop();
        long stored = dao().getEpisodesBySeason("201", "1").get(1).getPlayerTime();
        assertEquals(1200, stored);
        assertEquals(1, dao().getSeriesById(201).getSelectedEpisod());

        // opened again, the series and its episodes fetched anew keep them; the episode resumes where it stopped
        VodZalPlayer again = openSeries();
        // Opening the series again fetches it anew, and this wait confirms the refresh kept both
        // stored values rather than overwriting them.
        StandIn.until(() -> dao().getEpisodesBySeason("201", "1").get(1).getPlayerTime() == stored
                && dao().getSeriesById(201) != null && dao().getSeriesById(201).getSelectedEpisod() == 1);
        // The new player starts at window 1 and 1200 ms, taken from the stored values.
        Player resumed = exo(playEpisode(again, 1).get());
        assertEquals(1, resumed.getCurrentWindowIndex());
        assertEquals(stored, resumed.getCurrentPosition());
    }

    @Test
    public void theRecordingsAreListedAndPlayedBesideACatchUpUrl() {
        // the guide's catch-up of a past programme starts the player with its URL
        String catchUp = server.url() + "/streaming/timeshift.php?username=demo&password=demo-pass&stream=1&start=2025-01-01:10:00&duration=30";
        // Opened directly with type recorded and a catch-up URL, without going through the series
        // screens.
        VodZalPlayer player = Robolectric.buildActivity(VodZalPlayer.class, new Intent(RuntimeEnvironment.getApplication(), VodZalPlayer.class)
                .putExtra("type", "recorded").putExtra("url", catchUp)).setup().get();
        RecyclerView recorded = player.findViewById(R.id.rv_recorded);
        // Waits both for two bound recording rows and for the server to receive the catch-up path.
        // substring strips the server URL so only the path and query are compared.
        playUntil(() -> recorded.getAdapter() != null && recorded.findViewHolderForAdapterPosition(1) != null
                && server.requests().contains("GET " + catchUp.substring(server.url().length()) + " HTTP/1.1"));
        assertEquals("Demo News 24 - Morning Briefing", text(row(recorded, 0), R.id.tv_channel_name_item));
        assertEquals("Sport Arena - Football: Harbour FC v City Rovers", text(row(recorded, 1), R.id.tv_channel_name_item));

        // Clicking a recording requests its file and hides the list while it plays; BACK shows the
        // list again.
        row(recorded, 1).performClick();
        playUntil(() -> server.requests().contains("GET /recordings/9002.ts HTTP/1.1"));
        assertEquals(View.GONE, recorded.getVisibility());
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, recorded.getVisibility());
    }

    @Test
    public void aRefusedRecordingsListIsShownAsAnError() {
        // The wrong password is set before the screen is built, so the recordings request fails
        // and the screen reports it.
        ZalApp.getSession().setPassword("wrong");
        Robolectric.buildActivity(VodZalPlayer.class, new Intent(RuntimeEnvironment.getApplication(), VodZalPlayer.class)
                .putExtra("type", "recorded").putExtra("url", server.url() + "/recordings/9001.ts")).setup();
        // The toast appears asynchronously, so it is polled until its text matches.
        StandIn.until(() -> ShadowToast.getLatestToast() != null
                && ((TextView) ShadowToast.getLatestToast().getView()).getText().toString().equals("Can't get Recorded"));
    }
}
