/*
 * Opens GuideActivity as the live screen would, for channel 2 of category 1, and checks the
 * channel rows, the programme header filled on focus, and the Intents that clicks on rows and
 * tiles start. setUp waits until rows 0 and 1 both show a visible, non-empty EPG list, so each
 * test begins with programmes loaded. row() measures and lays out the grid at 1200x800 on every
 * call, because view holders exist only after layout. programmes() and the scrolling loop rely on
 * this.
 */
package app.dream.com.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dream.com.StandIn;
import app.dream.com.ZalApp;
import app.dream.com.ui.vod.VodZalPlayer;

import com.dream_tv_active_project.appname.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    private StandInServer server;
    private GuideActivity guide;

    @Before
    public void setUp() {
        server = StandIn.start();
        StandIn.signIn(server);
        // as the live screen opens it for the playing channel 2 of category 1
        Intent intent = new Intent(ZalApp.getAppContext(), GuideActivity.class);
        intent.putExtra("category_id", "1");
        intent.putExtra("channel_id", 2);
        guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        StandIn.until(() -> programmes(0) != null && programmes(1) != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The channel row at a position, laid out as on a screen. */
    private View row(int position) {
        guide.guide_rv.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        guide.guide_rv.layout(0, 0, 1200, 800);
        RecyclerView.ViewHolder holder = guide.guide_rv.findViewHolderForAdapterPosition(position);
        // Null when no holder is bound at that position, for example before data arrives.
        return holder == null ? null : holder.itemView;
    }

    /** The programmes of a channel row once its EPG is shown, else null. */
    private RecyclerView programmes(int position) {
        View row = row(position);
        RecyclerView epg = row == null ? null : row.findViewById(R.id.epg_rv);
        // Returns null until the EPG list is visible and has at least one tile, which lets setUp
        // poll on it.
        return epg != null && epg.getVisibility() == View.VISIBLE && epg.getChildCount() > 0 ? epg : null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theGridShowsEachChannelWithItsProgrammesAndARowPlaysItsChannel() {
        assertEquals("Demo News 24", text(row(0), R.id.tv_channel_name_item));
        assertEquals("World Report", text(row(1), R.id.tv_channel_name_item));
        View programme = programmes(1).getChildAt(0);
        // Either title is accepted, so the test does not fix which programme of the row comes
        // first.
        assertTrue(text(programme, R.id.epg_name).matches("World Report|Debate Night"));

        // Focusing a tile shows the header layout and copies the tile's title into it.
        programme.requestFocus();
        assertEquals(View.VISIBLE, guide.epgTitleLayout.getVisibility());
        assertEquals(text(programme, R.id.epg_name), guide.epg_title.getText().toString());

        row(0).performClick();
        StandIn.until(() -> true); // lets ButterKnife take clicks again
        Intent play = shadowOf(guide).getNextStartedActivity();
        assertEquals(VodZalPlayer.class.getName(), play.getComponent().getClassName());
        // Clicking row 0 plays stream 1 of the signed-in account as a live .ts URL.
        assertEquals(server.url() + "/live/demo/demo-pass/1.ts", play.getStringExtra("url"));
    }

    @Test
    public void aCatchUpOfAnArchivedProgrammeBuildsTheArchiveUrl() {
        RecyclerView news = programmes(0);
        View archived = null;
        // Takes the first tile of row 0 whose timeShift marker is visible.
        for (int i = 0; i < news.getChildCount() && archived == null; i++) {
            if (news.getChildAt(i).findViewById(R.id.timeShift).getVisibility() == View.VISIBLE) archived = news.getChildAt(i);
        }

        archived.performClick();
        String url = shadowOf(guide).getNextStartedActivity().getStringExtra("url");
        // Pattern.quote makes the URL's dots and question mark literal; the start must look like
        // 2021-01-01:10:00:00 and the duration is 30.
        assertTrue(url, url.matches(java.util.regex.Pattern.quote(server.url() + "/streaming/timeshift.php?username=demo&password=demo-pass&stream=1&start=")
                + "\\d{4}-\\d\\d-\\d\\d:\\d\\d:\\d\\d&duration=30"));

        programmes(1).getChildAt(0).performClick();
        // A click on row 1's first tile starts nothing, so the queue stays empty.
        assertNull(shadowOf(guide).getNextStartedActivity());
    }

    /** The panel's text times (24-hour) give the detail the time its tile shows, the noon hour too. */
    @Test
    public void theDetailOfAProgrammeOfTheNoonHourShowsItsAfternoonTime() {
        RecyclerView world = programmes(1);
        for (int i = 0; i < world.getAdapter().getItemCount(); i++) {
            // Scrolling and then calling row(1) for a new layout binds the holder for position i,
            // which would otherwise be null off-screen.
            world.scrollToPosition(i);
            row(1);
            View programme = world.findViewHolderForAdapterPosition(i).itemView;
            // A tile time such as "12:30 PM" marks the noon hour.
            if (text(programme, R.id.epg_time).matches("12:\\d\\d PM")) {
                programme.requestFocus();
                assertEquals(text(programme, R.id.epg_time), guide.epg_time.getText().toString());
                return;
            }
        }
        fail("no programme of the noon hour");
    }
}
