/*
 * Drives the PlayerExo activity under Robolectric against a StandInServer started and signed into
 * before each test. Screens are opened either with a hand-built Intent or through PlayerExo's
 * static starters; opened() then picks up the Intent a starter queued. Each test then polls with
 * StandIn.until until the server's request log shows the expected GET, or until a view reaches the
 * expected state. Screens are torn down in pause, stop, destroy order, and the server is stopped
 * after every test.
 */
package app.dream.com.ui.exo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.time.Duration;

import app.dream.com.StandIn;
import app.dream.com.ZalApp;
import app.dream.com.data.model.movies.MoviesModel;
import app.dream.com.data.model.series.SeriesModel;

import com.dream_tv_active_project.appname.R;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;
import trackselection.TrackSelectionDialog;

/** The player screen against the stand-in server's streams, started through its own starters. */
@RunWith(RobolectricTestRunner.class)
public class PlayerExoTest {

    private StandInServer server;
    /**
     * Base URL of the server, the prefix of every stream URL the tests build.
     */
    private String panel;

    @Before
    public void setUp() {
        server = StandIn.start();
        StandIn.signIn(server);
        panel = server.url();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The screen that a starter opened, set up as the system would. */
    private static ActivityController<PlayerExo> opened() {
        // getNextStartedActivity removes the Intent from the queue, so it must come after exactly
        // one starter call.
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(PlayerExo.class, intent).setup();
    }

    private boolean requested(String path) {
        // Matches request lines such as "GET /live/demo/demo-pass/2.ts HTTP/1.1". The trailing
        // space keeps a path from matching as a prefix, so "/2.ts" does not match a request for
        // "/2.tsx".
        return server.requests().stream().anyMatch(line -> line.startsWith("GET " + path + " "));
    }

    @Test
    public void playsAnArchiveHlsPlaylistAndAProgressiveLiveStream() {
        // The TV guide's catch-up hands the player a plain Intent with the archive's playlist.
        Intent catchUp = new Intent(RuntimeEnvironment.getApplication(), PlayerExo.class)
                .putExtra("url", panel + "/timeshift/demo/demo-pass/60/2021-01-01:10:00/1.m3u8");
        ActivityController<PlayerExo> hls = Robolectric.buildActivity(PlayerExo.class, catchUp).setup();
        // The wait is on a file named nowhere in the test's URL but the .m3u8 one, so its request
        // shows the player read the playlist and went on to its media.
        StandIn.until(() -> requested("/timeshift/demo/demo-pass/60/2021-01-01:10:00/1-0.wav"));
        // The catch-up screen is destroyed before the live one opens, so only one player is
        // running when the live request is checked.
        hls.pause().stop().destroy();

        // With the flag true, the player view's controller comes out disabled, as the assertion
        // below checks.
        PlayerExo.startLive(RuntimeEnvironment.getApplication(), panel + "/live/demo/demo-pass/2.ts", true);
        ActivityController<PlayerExo> live = opened();
        StandIn.until(() -> requested("/live/demo/demo-pass/2.ts"));
        assertFalse(((PlayerView) live.get().findViewById(R.id.player_view)).getUseController());
        // No Google Play services here: ZalApp.isCastAvailable answers false and the Cast button stays hidden.
        assertEquals(View.GONE, live.get().findViewById(R.id.mediaRouteButton).getVisibility());
        live.pause().stop().destroy();
    }

    @Test
    public void aDeadUrlShowsThePlaybackError() {
        // 999.mp4 is a path the test expects the server not to serve.
        PlayerExo.startUrl(RuntimeEnvironment.getApplication(), panel + "/movie/demo/demo-pass/999.mp4", "Gone");
        PlayerExo screen = opened().get();
        TextView error = screen.findViewById(com.google.android.exoplayer2.ui.R.id.exo_error_message);
        // ExoPlayer loads a failed stream again after 1 s and 2 s before it reports the error: let the clock run.
        StandIn.until(() -> {
            // Each poll advances the paused main looper by 1 s, so the retries after 1 s and 2 s
            // run within a few polls instead of waiting in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return error.getVisibility() == View.VISIBLE;
        });
        assertEquals(screen.getString(R.string.error_generic), error.getText().toString());
        // Once the error shows, the loading view must be gone as well.
        assertEquals(View.GONE, screen.findViewById(R.id.loadingView).getVisibility());
    }

    @Test
    public void theTracksButtonOpensTheTrackDialogOnceReady() {
        PlayerExo.startUrl(RuntimeEnvironment.getApplication(), panel + "/movie/demo/demo-pass/102.mkv", "Movie");
        PlayerExo screen = opened().get();
        View tracks = screen.findViewById(R.id.select_tracks_button);
        // The tracks button is hidden until the player is ready, so the click waits for it to
        // appear.
        StandIn.until(() -> tracks.getVisibility() == View.VISIBLE);
        tracks.performClick();
        StandIn.until(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // The dialog is shown through the fragment manager, not at once, so the fragment
                // list is polled until a TrackSelectionDialog is showing.
                if (f instanceof TrackSelectionDialog && ((TrackSelectionDialog) f).getDialog().isShowing()) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void aMovieResumesAtItsStoredTimeAndStoresItOnStop() {
        MoviesModel stored = new MoviesModel();
        stored.setId(101);
        stored.setName("Movie 101");
        ZalApp.getDatabase().getDao().insertMovies(stored);
        // Stores a resume position of 1500 ms for movie 101.
        ZalApp.getDatabase().getDao().updateMoviePlayerTime(101, 1500);

        PlayerExo.startMovie(RuntimeEnvironment.getApplication(), "movies", 101, panel + "/movie/demo/demo-pass/101.mp4");
        // Read before the main looper runs: the host's audio sink plays the short stream at once.
        ActivityController<PlayerExo> movie = Robolectric.buildActivity(PlayerExo.class,
                shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity()).create();
        PlayerExo screen = movie.get();
        // Only create() has run, so the 1500 read here comes from the stored time, before playback
        // can move the position.
        assertEquals(1500, screen.player.getCurrentPosition());
        movie.start().resume().visible();
        assertEquals("Movie 101", ((TextView) screen.findViewById(R.id.title_text)).getText().toString());
        StandIn.until(() -> requested("/movie/demo/demo-pass/101.mp4"));

        // The viewer pauses at 0.7 s and leaves the screen.
        screen.player.setPlayWhenReady(false);
        screen.player.seekTo(700);
        movie.pause().stop();
        assertEquals(700, ZalApp.getDatabase().getDao().getMovieById(101).getPlayerTime());
    }

    @Test
    public void aPlainStreamKeepsItsPositionWhenTheScreenIsBuiltAgain() {
        PlayerExo.startUrl(RuntimeEnvironment.getApplication(), panel + "/movie/demo/demo-pass/102.mkv", "Movie");
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<PlayerExo> first = Robolectric.buildActivity(PlayerExo.class, intent).setup();
        StandIn.until(() -> requested("/movie/demo/demo-pass/102.mkv"));
        first.get().player.setPlayWhenReady(false);
        first.get().player.seekTo(700);
        Bundle saved = new Bundle();
        // The saved Bundle carries the state written by saveInstanceState after pause and stop.
        first.pause().stop().saveInstanceState(saved).destroy();

        // The system builds the screen again from the same Intent and the saved state.
        PlayerExo again = Robolectric.buildActivity(PlayerExo.class, intent).create(saved).get();
        // create(saved) alone must restore the 700 ms seek from the Bundle.
        assertEquals(700, again.player.getCurrentPosition());
    }

    @Test
    public void aSeasonWithNoStoredEpisodesOpensWithoutPlaying() {
        SeriesModel stored = new SeriesModel();
        stored.setId(201);
        stored.setName("Series 201");
        // Only the series record is stored and no episodes, so the screen opens with its player
        // left null.
        ZalApp.getDatabase().getDao().insertSeries(stored);

        PlayerExo.startSeries(RuntimeEnvironment.getApplication(), "series", 201, 1, 0, panel + "/series/demo/demo-pass/201.mp4");
        ActivityController<PlayerExo> screen = opened();
        assertNull(screen.get().player);
        screen.pause().stop().destroy();
    }
}
