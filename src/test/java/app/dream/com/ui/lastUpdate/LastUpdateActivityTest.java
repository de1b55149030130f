/*
 * Opens LastUpdateActivity signed into a StandInServer and checks its three tabs in turn: series,
 * shown on open, then movies, then live. For each tab it waits for the expected item count and
 * first name, then checks that a click on the first item starts PlayerExo with the built stream
 * URL and the item's title. The server is a field initialiser, so each test instance starts its
 * own. The @After hook runs the main looper once more before stopping the server.
 */
package app.dream.com.ui.lastUpdate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dream.com.StandIn;
import app.dream.com.ui.exo.PlayerExo;
import com.dream_tv_active_project.appname.R;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LastUpdateActivityTest {

    private final StandInServer server = StandIn.start();

    @After
    public void stop() {
        StandIn.until(() -> true); // ButterKnife's clicks come back on through the main looper, for the next test
        server.stop();
    }

    /** Each tab lists the panel's newest items of its type (series first); a click plays the first at its built URL. */
    @Test
    public void tabsListTheNewestItemsByTypeAndPlayTheClickedOne() {
        StandIn.signIn(server);
        LastUpdateActivity activity = Robolectric.buildActivity(LastUpdateActivity.class).setup().get();
        // Template for stream URLs: String.format(account, "movie", "101.mp4") gives the server
        // URL followed by "/movie/demo/demo-pass/101.mp4".
        String account = server.url() + "/%s/demo/demo-pass/%s";

        // A null tab clicks nothing and leaves the tab shown when the screen opens.
        playFirst(activity, null, 9, "Harbour Lights S2 E1 - The Ferry", String.format(account, "series", "3011.mp4"));
        playFirst(activity, R.id.linearMovies, 5, "Big Buck Bunny", String.format(account, "movie", "101.mp4"));
        playFirst(activity, R.id.linearLive, 7, "Cartoon Park", String.format(account, "live", "5.ts"));
    }

    private static void playFirst(LastUpdateActivity activity, Integer tab, int count, String name, String url) {
        if (tab != null) {
            activity.findViewById(tab).performClick();
        }
        RecyclerView list = activity.findViewById(R.id.last_update_rv);
        // The first item's name is checked along with the count, so the wait ends on the newly
        // chosen tab's data, not on any list of that size.
        StandIn.until(() -> list.getAdapter().getItemCount() == count && list.getChildCount() > 0
                && name.equals(((TextView) list.getChildAt(0).findViewById(R.id.nameTV)).getText().toString()));
        list.getChildAt(0).performClick();
        // getNextStartedActivity removes the Intent, so each call to playFirst sees only its own
        // click's Intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerExo.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        assertEquals(name, intent.getStringExtra("title"));
    }
}
