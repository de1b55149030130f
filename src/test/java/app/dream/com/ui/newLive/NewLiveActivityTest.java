/*
 * Exercises the live-channels screen under Robolectric against the StandIn server, signing in
 * before each test. open starts a category through NewLiveActivity.start and waits for an exact
 * channel count. row, click, press and requested are the shared steps; requested looks only at
 * requests made after a recorded index, so an earlier fetch of the same path cannot satisfy it.
 * Tests cover listing, playing on click, favourites kept across reopening, search, leaving the
 * screen before favourites are read, which guide the guide button opens, recording to a file with
 * its refusal and write-failure cases, and zapping by keys and digits.
 */
package app.dream.com.ui.newLive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.dream.com.StandIn;
import app.dream.com.ZalApp;
import app.dream.com.data.model.liveCategories.LiveCategoryModel;
import app.dream.com.data.model.liveChannels.ChannelModel;
import app.dream.com.ui.ChannelsViewModel;
import app.dream.com.ui.guide.GuideActivity;
import app.dream.com.ui.newGuide.NewGuideActivity;

import com.dream_tv_active_project.appname.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NewLiveActivityTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.start();
        StandIn.signIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens a live category as Choose does and waits for its channels. */
    private static ActivityController<NewLiveActivity> open(String id, String name, int channels) {
        NewLiveActivity.start(ZalApp.getAppContext(), new LiveCategoryModel(id, name, "0"));
        Intent intent = shadowOf(ZalApp.getInstance()).getNextStartedActivity();
        ActivityController<NewLiveActivity> controller = Robolectric.buildActivity(NewLiveActivity.class, intent).setup();
        // Waiting for the exact count lets callers address rows 0 to channels-1 straight away.
        StandIn.until(() -> controller.get().liveChannelsRV.getAdapter().getItemCount() == channels);
        return controller;
    }

    /** The list's row at a position, laid out as on a screen. */
    private static View row(RecyclerView list, int position) {
        // A fixed 1200×800 layout binds the holders that fit on screen; a position outside it
        // would give a null holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1200, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_channel_name_item)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        StandIn.until(() -> true);
    }

    private static void press(NewLiveActivity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        StandIn.until(() -> true);
    }

    /** Waits until the server is asked for a path after the first `from` requests. */
    private void requested(int from, String path) {
        // from must not exceed the current size; callers record server.requests().size() before
        // acting. With before = 5, for example, only requests 5 onward are searched.
        StandIn.until(() -> server.requests().subList(from, server.requests().size()).stream().anyMatch(r -> r.contains(path)));
    }

    @Test
    public void theChannelsOfTheCategoryAreListed() {
        NewLiveActivity live = open("1", "News", 2).get();

        assertEquals("News", live.categoryName.getText().toString());
        assertEquals("2", live.item_count.getText().toString());
        assertEquals("Demo News 24", name(row(live.liveChannelsRV, 0)));
        assertEquals("World Report", name(row(live.liveChannelsRV, 1)));
    }

    @Test
    public void aClickPlaysThatChannelsStreamWithItsProgrammes() {
        NewLiveActivity live = open("1", "News", 2).get();
        // Opening a category plays its first channel, so the test waits for that stream before
        // taking the index; after that, only the click's requests can match.
        requested(0, "/live/demo/demo-pass/1.ts");
        int before = server.requests().size();

        click(row(live.liveChannelsRV, 1));

        requested(before, "/live/demo/demo-pass/2.ts");
        // Besides channel 2's stream, the click must fetch channel 2's programmes.
        requested(before, "action=get_simple_data_table&stream_id=2");
        assertEquals("World Report", live.tv_channel_name.getText().toString());
        // the first channel's programme stays shown until the clicked channel's guide answers
        StandIn.until(() -> live.info_now_title.getText().toString().matches("World Report|Debate Night"));
    }

    @Test
    public void aFavouriteIsKeptAfterReopening() {
        ActivityController<NewLiveActivity> first = open("1", "News", 2);
        click(row(first.get().liveChannelsRV, 1));
        click(first.get().favorite_btn);
        // The favourite must reach the database before the screen is destroyed, or reopening could
        // not show it.
        StandIn.until(() -> ZalApp.getDatabase().getDao().getFavoriteChannelIds().contains(2));
        first.pause().stop().destroy();

        NewLiveActivity again = open("1", "News", 2).get();

        // Only row 1 (channel id 2) was marked, so its star shows and row 0's stays hidden.
        assertEquals(View.VISIBLE, row(again.liveChannelsRV, 1).findViewById(R.id.img_channel_star_item).getVisibility());
        assertEquals(View.GONE, row(again.liveChannelsRV, 0).findViewById(R.id.img_channel_star_item).getVisibility());
    }

    @Test
    public void aSearchNarrowsTheListAndPlaysAResult() {
        NewLiveActivity live = open("1", "News", 2).get();
        click(live.findViewById(R.id.search_btn));

        live.ed_search.setText("wor");
        // Lower-case "wor" must match "World Report" and not "Demo News 24", so the filter ignores
        // case.
        StandIn.until(() -> live.liveChannelsRV.getAdapter().getItemCount() == 1);
        assertEquals("World Report", name(row(live.liveChannelsRV, 0)));
        int before = server.requests().size();
        click(row(live.liveChannelsRV, 0));

        requested(before, "/live/demo/demo-pass/2.ts");
        // Back hides the search field and brings the full list of two channels back.
        press(live, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, live.ed_search.getVisibility());
        assertEquals(2, live.liveChannelsRV.getAdapter().getItemCount());
    }

    @Test
    public void aScreenLeftWhileItsFavouritesAreReadStartsNoPlayer() throws Exception {
        NewLiveActivity.start(ZalApp.getAppContext(), new LiveCategoryModel("1", "News", "0"));
        Intent intent = shadowOf(ZalApp.getInstance()).getNextStartedActivity();
        // create, start and resume without setup, so the main looper is driven by hand below
        // instead of by StandIn.until.
        ActivityController<NewLiveActivity> controller = Robolectric.buildActivity(NewLiveActivity.class, intent).create().start().resume();
        // The same ViewModel the activity gets, which gives the LiveData the loop polls.
        LiveData<List<ChannelModel>> channels = ViewModelProviders.of(controller.get()).get(ChannelsViewModel.class).getChannels();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // one main-looper task at a time, up to the channels' arrival: the favourites' answer is not run yet
        for (long end = System.currentTimeMillis() + 10000; channels.getValue() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            while (channels.getValue() == null && !main.isIdle()) main.runOneTask();
        }
        assertTrue(channels.getValue() != null);

        // The screen is destroyed while the favourites' answer is still queued, and then given a
        // second of wall time to deliver it.
        controller.pause().stop().destroy();
        long end = System.currentTimeMillis() + 1000;
        StandIn.until(() -> System.currentTimeMillis() > end);
        // That late answer must not attach a player to the destroyed screen.
        assertNull(controller.get().playerView.getPlayer());
    }

    @Test
    public void theGuideButtonOpensTheGuideTheSwitchPicksForThePlayingChannel() {
        NewLiveActivity live = open("1", "News", 2).get();
        click(row(live.liveChannelsRV, 1));

        // The session's guide switch chooses the target: on gives GuideActivity with category and
        // channel ids, off gives NewGuideActivity with the channel as a parcel.
        ZalApp.getSession().setTvGuideEnabled(true);
        click(live.findViewById(R.id.tv_guid_btn));
        Intent grid = shadowOf(live).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), grid.getComponent().getClassName());
        assertEquals("1", grid.getStringExtra("category_id"));
        // 2 is the clicked row's channel; the default of 0 would mean the extra is missing.
        assertEquals(2, grid.getIntExtra("channel_id", 0));

        ZalApp.getSession().setTvGuideEnabled(false);
        click(live.findViewById(R.id.tv_guid_btn));
        Intent days = shadowOf(live).getNextStartedActivity();
        assertEquals(NewGuideActivity.class.getName(), days.getComponent().getClassName());
        ChannelModel channel = days.getParcelableExtra("channel");
        assertEquals("World Report", channel.getName());
        // The parcel carries the stream URL built from the server base, the credentials and the
        // channel id.
        assertEquals(server.url() + "/live/demo/demo-pass/2.ts", channel.getUrl());
        assertEquals(server.url() + "/images/ch-world.png", channel.getLogo());
    }

    @Test
    public void theRecordKeyWritesThePlayingChannelToAFile() throws Exception {
        NewLiveActivity live = open("1", "News", 2).get();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "DreamTv");

        // The record key records the playing channel, channel 1, which opens the recording panel
        // and fetches /recordings/1.ts.
        press(live, KeyEvent.KEYCODE_MEDIA_RECORD);

        assertEquals(View.VISIBLE, live.recordRateRootView.getVisibility());
        requested(0, "/recordings/1.ts");
        StandIn.until(() -> live.recordStateText.getText().toString().startsWith("Saved"));
        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        // The name starts with the channel's name, spaces turned to underscores: "Demo News 24"
        // becomes "Demo_News_24_".
        assertTrue(files[0].getName().startsWith("Demo_News_24_"));
        // The first four bytes, read as US-ASCII, must be a RIFF header.
        assertEquals("RIFF", new String(Files.readAllBytes(files[0].toPath()), 0, 4, "US-ASCII"));
    }

    @Test
    public void aRecordThePanelRefusesSaysSoAndWritesNothing() {
        NewLiveActivity live = open("1", "News", 2).get();
        // With a wrong password in the session, the panel refuses the recording.
        ZalApp.getSession().setPassword("wrong");

        press(live, KeyEvent.KEYCODE_MEDIA_RECORD);

        StandIn.until(() -> live.recordRateRootView.getVisibility() == View.GONE);
        assertEquals("No recording", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "DreamTv");
        // The folder may never have been made, in which case listFiles returns null.
        assertTrue(folder.listFiles() == null || folder.listFiles().length == 0);
    }

    @Test
    public void aRecordThatCannotBeWrittenSaysSo() throws Exception {
        NewLiveActivity live = open("1", "News", 2).get();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "DreamTv");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile()); // a file where the recordings' folder goes: nothing can be written there

        press(live, KeyEvent.KEYCODE_MEDIA_RECORD);

        requested(0, "/recordings/1.ts");
        StandIn.until(() -> live.recordRateRootView.getVisibility() == View.GONE);
        // The request was still made, yet the failed write is reported as a connection error.
        assertEquals("Connection Error", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // The folder path is an empty plain file, so a length of 0 shows nothing was written into
        // it.
        assertEquals(0, folder.length());
    }

    @Test
    public void fullScreenKeysZapAroundTheListAndDigitsJumpToThatNumber() {
        // The Sports category lists streams 3 and 4, and opening it plays 3.
        NewLiveActivity live = open("2", "Sports", 2).get();
        requested(0, "/live/demo/demo-pass/3.ts");
        // Clicking the row that is already playing switches to full screen and hides the list.
        click(row(live.liveChannelsRV, 0));
        assertEquals(View.GONE, live.contentLayout.getVisibility());
        int before = server.requests().size();

        // Down moves to the next channel, 4 ("Goal TV"); a second Down returns to 3 ("Sport
        // Arena"), so zapping wraps at the end of the list.
        press(live, KeyEvent.KEYCODE_DPAD_DOWN);
        requested(before, "/live/demo/demo-pass/4.ts");
        assertEquals("Goal TV", live.tv_channel_name.getText().toString());
        before = server.requests().size();
        press(live, KeyEvent.KEYCODE_DPAD_DOWN);
        requested(before, "/live/demo/demo-pass/3.ts");
        assertEquals("Sport Arena", live.tv_channel_name.getText().toString());

        press(live, KeyEvent.KEYCODE_BACK);
        assertEquals(View.VISIBLE, live.contentLayout.getVisibility());
        before = server.requests().size();
        press(live, KeyEvent.KEYCODE_4);
        assertEquals("4", live.tv_channel_number.getText().toString());
        // Advancing the main looper's clock by 3 s runs the delayed jump to number 4 without real
        // waiting; it then plays stream 4 and hides the number.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        requested(before, "/live/demo/demo-pass/4.ts");
        assertEquals(View.GONE, live.tv_channel_number.getVisibility());
    }
}
