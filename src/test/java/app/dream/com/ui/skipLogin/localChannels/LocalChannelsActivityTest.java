/*
 * Signs in through SkipLoginActivity's fixed local account while the server is down, then uses the
 * channel form that sign-in reveals. One test opens the channel list while it is empty, adds a
 * channel from the form, checks that the same list and then a freshly built one show it, and
 * clicks it to play live. The other checks that an empty URL puts an error on its field and starts
 * nothing.
 */
package app.dream.com.ui.skipLogin.localChannels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.dream.com.StandIn;
import app.dream.com.ui.exo.PlayerExo;
import app.dream.com.ui.skipLogin.SkipLoginActivity;
import com.dream_tv_active_project.appname.R;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LocalChannelsActivityTest {

    /**
     * Both tests type into this form's fields and read the intents it starts.
     */
    private SkipLoginActivity form;

    /** The device is offline (the stand-in server is down): the gate's review switch fails and the launcher stays. */
    @Before
    public void signInLocally() {
        StandInServer server = StandIn.start();
        server.stop();
        form = Robolectric.buildActivity(SkipLoginActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.usernameET)).setText("playertest");
        ((EditText) form.findViewById(R.id.passwordET)).setText("244242423");
        form.findViewById(R.id.LoginTV).performClick();
        // Advancing the main looper's clock by 2 s runs the delayed login check, after which the
        // form must be visible.
        shadowOf(form.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, form.findViewById(R.id.normalView).getVisibility());
    }

    @After
    public void idle() {
        StandIn.until(() -> true); // ButterKnife's clicks come back on through the main looper, for the next test
    }

    /** A channel added from the form comes back in the list that was empty, stays after a restart and plays live. */
    @Test
    public void addedChannelIsListedAfterARestartAndPlays() {
        // The list opens from the form, and its activity is built from the intent the click
        // started.
        form.findViewById(R.id.previous_channel_txt).performClick();
        ActivityController<LocalChannelsActivity> first =
                Robolectric.buildActivity(LocalChannelsActivity.class, shadowOf(form).getNextStartedActivity()).setup();
        StandIn.until(() -> first.get().findViewById(R.id.empty_data).getVisibility() == View.VISIBLE);
        // The list is stopped while the form adds a channel, then restarted, so it must reload
        // when shown again.
        first.pause().stop();

        ((EditText) form.findViewById(R.id.channel_name_txt)).setText("Home cam");
        ((EditText) form.findViewById(R.id.channel_url_txt)).setText("http://127.0.0.1:1/cam.m3u8");
        form.findViewById(R.id.add_channel_txt).performClick();
        // Adding starts the list activity; the test checks that intent but goes on with the
        // stopped list instead of building a new one.
        assertEquals(LocalChannelsActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        first.restart().resume();
        RecyclerView list = first.get().findViewById(R.id.local_channels_rv);
        StandIn.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, first.get().findViewById(R.id.empty_data).getVisibility());
        first.pause().stop().destroy();

        // A new activity after destroy must still find the channel, so the addition outlives the
        // first list.
        LocalChannelsActivity again = Robolectric.buildActivity(LocalChannelsActivity.class).setup().get();
        RecyclerView listAgain = again.findViewById(R.id.local_channels_rv);
        // getChildCount counts the rows that setup laid out.
        StandIn.until(() -> listAgain.getChildCount() == 1);
        assertEquals("Home cam", ((TextView) listAgain.getChildAt(0).findViewById(R.id.local_channel_txt)).getText().toString());
        listAgain.getChildAt(0).performClick();
        Intent play = shadowOf(again).getNextStartedActivity();
        assertEquals(PlayerExo.class.getName(), play.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/cam.m3u8", play.getStringExtra("url"));
        // The player is told the stream is live.
        assertTrue(play.getBooleanExtra("live", false));
    }

    /** Without a URL the form says so and adds nothing. */
    @Test
    public void emptyUrlIsRefused() {
        ((EditText) form.findViewById(R.id.channel_name_txt)).setText("Nothing");
        form.findViewById(R.id.add_channel_txt).performClick();
        EditText url = form.findViewById(R.id.channel_url_txt);
        // String.valueOf turns a missing error into the text "null", so a missing message fails
        // with a readable difference.
        assertEquals(form.getString(R.string.channel_url_validation), String.valueOf(url.getError()));
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
