/*
 * Exercises the day-by-day guide screen under Robolectric, against the server that StandIn starts
 * and signs in to before each test. setUp builds a channel whose EPG link points at that server.
 * It starts the screen from the intent NewGuideActivity.start produces, then waits until both the
 * days list and the programme list have rows. Tests click rows through row, which lays a list out
 * before it looks up a holder, and through pickDay. They check that the days together hold every
 * programme, that clicking an archived programme opens PlayerExo with a timeshift URL, and that a
 * recreated screen lists a day only once.
 */
package app.dream.com.ui.newGuide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dream.com.StandIn;
import app.dream.com.ZalApp;
import app.dream.com.data.model.liveChannels.ChannelModel;
import app.dream.com.ui.exo.PlayerExo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NewGuideActivityTest {

    private StandInServer server;
    private NewGuideActivity guide;

    @Before
    public void setUp() {
        server = StandIn.start();
        StandIn.signIn(server);
        // channel 1 as the panel lists it (30-minute programmes, with an archive)
        ChannelModel channel = new ChannelModel();
        channel.setId(1);
        channel.setName("Demo News 24");
        channel.setLogo(server.url() + "/images/ch-news24.png");
        // The link carries the demo credentials and stream id 1, and the recreate test counts
        // requests by the get_simple_data_table action in it.
        channel.setEpg(server.url() + "/player_api.php?username=demo&password=demo-pass&action=get_simple_data_table&stream_id=1");
        NewGuideActivity.start(ZalApp.getAppContext(), channel);
        // start only fires an intent through the application context, so the test takes that
        // intent from the application's shadow and builds the activity from it, keeping whatever
        // extras start put there.
        Intent intent = shadowOf(ZalApp.getInstance()).getNextStartedActivity();
        guide = Robolectric.buildActivity(NewGuideActivity.class, intent).setup().get();
        // Every test looks up row holders at once, so both adapters must be filled first; an empty
        // list would make findViewHolderForAdapterPosition return null.
        StandIn.until(() -> guide.days_epg_rv.getAdapter().getItemCount() > 0 && guide.epg_rv.getAdapter().getItemCount() > 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A list's row at a position, laid out on a screen tall enough for a whole day. */
    private static View row(RecyclerView list, int position) {
        // A RecyclerView binds holders only for rows inside its laid-out height, so 20000 px
        // leaves room for a whole day and lets the last programme of the last day be found; an
        // unbound position gives null and itemView would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1200, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void pickDay(int position) {
        row(guide.days_epg_rv, position).performClick();
        StandIn.until(() -> true);
    }

    @Test
    public void theDaysSplitTheChannelsProgrammes() {
        assertEquals("Demo News 24", guide.channelName.getText().toString());
        int days = guide.days_epg_rv.getAdapter().getItemCount();
        assertTrue(days >= 2);

        int programmes = 0;
        for (int day = 0; day < days; day++) {
            pickDay(day);
            programmes += guide.epg_rv.getAdapter().getItemCount();
        }
        // 48 half-hour programmes make 24 hours; summing over all days keeps the check independent
        // of how those hours split between days.
        assertEquals(48, programmes);
    }

    @Test
    public void aCatchUpOfAnArchivedProgrammeBuildsTheArchiveUrl() {
        pickDay(0);
        row(guide.epg_rv, 0).performClick();
        Intent play = shadowOf(guide).getNextStartedActivity();
        assertEquals(PlayerExo.class.getName(), play.getComponent().getClassName());
        String url = play.getStringExtra("url");
        // The base is quoted so its dots and colons match literally; the rest needs a
        // yyyy-MM-dd:HH:mm:ss start and stream 1, and the URL is passed as the message so a
        // failure shows it.
        assertTrue(url, url.matches(java.util.regex.Pattern.quote(server.url() + "/timeshift/demo/demo-pass/30/")
                + "\\d{4}-\\d\\d-\\d\\d:\\d\\d:\\d\\d/1\\.m3u8"));

        pickDay(guide.days_epg_rv.getAdapter().getItemCount() - 1);
        RecyclerView programmes = guide.epg_rv;
        row(programmes, programmes.getAdapter().getItemCount() - 1).performClick();
        // Clicking the last programme of the last day must start no activity at all.
        assertNull(shadowOf(guide).getNextStartedActivity());
    }

    /** Recreated (e.g. rotated) while its programmes load, the guide gets the first answer and its own: the day shows each once. */
    @Test
    public void aGuideRecreatedWhileLoadingShowsTheDaysProgrammesOnce() {
        int shown = guide.epg_rv.getAdapter().getItemCount();
        // A second controller for the same intent is only created and then recreated, so its first
        // load can still be pending when the rebuilt activity asks again.
        ActivityController<NewGuideActivity> again = Robolectric.buildActivity(NewGuideActivity.class, guide.getIntent()).create();
        again.recreate();
        // Three programme requests in all: the one from setUp's screen and one from each lifecycle
        // of the second controller.
        StandIn.until(() -> server.requests().stream().filter(r -> r.contains("get_simple_data_table")).count() == 3);
        // Half a second of wall time lets any late answer arrive, so a day filled twice would show
        // in the count.
        long end = System.currentTimeMillis() + 500;
        StandIn.until(() -> System.currentTimeMillis() > end);

        assertEquals(shown, again.get().epg_rv.getAdapter().getItemCount());
    }
}
