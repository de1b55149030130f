/*
 * Launches the app as the launcher does and checks the first screen's three outcomes, chosen by
 * the server state each test sets first. With a normal server, the gate asks whether it is open
 * and for the VPN list, then finishes without starting anything. With the InReview text pair
 * passed to StandIn.start, it hands over to LocalMediaActivity and never asks for VPNs. With a
 * server started and stopped at once, no answer comes and the gate stays open with its local
 * login.
 */
package app.dream.com.ui.skipLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import app.dream.com.StandIn;
import app.dream.com.ZalApp;
import app.dream.com.ui.skipLogin.localMedia.LocalMediaActivity;

import com.dream_tv_active_project.appname.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The launch gate: the first screen, the review switch's two answers and its local login. */
@RunWith(RobolectricTestRunner.class)
public class SkipLoginActivityTest {

    private StandInServer server;

    @After
    public void stopServer() {
        // The third test never assigns the field, since it stops its own server at once, so the
        // field can be null here.
        if (server != null) server.stop();
    }

    /** The app as the launcher starts it: its launch intent built into the activity it names. */
    private static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Going through the package manager's launch intent follows the manifest's launcher entry
        // instead of naming the class; asSubclass gives buildActivity its Activity type.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                intent).setup().get();
    }

    @Test
    public void launcherShowsTheGateWhichFetchesTheVpnListAndClosesOnItsUniqueWord() throws Exception {
        server = StandIn.start();
        Activity gate = launch();

        assertEquals(SkipLoginActivity.class, gate.getClass());
        assertEquals(View.VISIBLE, gate.findViewById(R.id.usernameET).getVisibility());
        assertEquals(View.VISIBLE, gate.findViewById(R.id.LoginTV).getVisibility());
        assertEquals(View.VISIBLE, gate.findViewById(R.id.progressLoading).getVisibility());

        StandIn.until(gate::isFinishing);
        // Whole request lines are compared, host_id=demo-host and HTTP/1.1 included.
        assertTrue(server.requests().contains("GET /api/check-if-open?host_id=demo-host HTTP/1.1"));
        assertTrue(server.requests().contains("GET /api/vpns?host_id=demo-host HTTP/1.1"));
        assertNull(shadowOf(gate).getNextStartedActivity());
        // Finishing this way stores no server URL in the session.
        assertNull(ZalApp.getSession().getServerUrl());
    }

    @Test
    public void inReviewTheGateOpensLocalMedia() throws Exception {
        server = StandIn.start("\"GooglePlay\": {\"InReview\": false", "\"GooglePlay\": {\"InReview\": true");
        Activity gate = launch();

        StandIn.until(gate::isFinishing);
        assertEquals(LocalMediaActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.requests().stream().noneMatch(request -> request.contains("/api/vpns")));
    }

    @Test
    public void withoutTheReviewSwitchTheLocalLoginOpensTheChannelFormOnlyForItsFixedAccount() throws Exception {
        StandIn.start().stop(); // the settings point at a closed port: the review switch gives no answer
        Activity gate = launch();
        // Typing waits for the first toast, which marks the moment the failed switch has been
        // handled.
        StandIn.until(() -> ShadowToast.getLatestToast() != null);
        View form = gate.findViewById(R.id.normalView);

        ((EditText) gate.findViewById(R.id.usernameET)).setText("playertest");
        ((EditText) gate.findViewById(R.id.passwordET)).setText("wrong");
        gate.findViewById(R.id.LoginTV).performClick();
        // Advancing the main looper's clock by 2 s runs the delayed login check without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Username or password is worng", ShadowToast.getTextOfLatestToast());
        // With the wrong password, a toast is shown and the channel form stays hidden.
        assertEquals(View.GONE, form.getVisibility());

        ((EditText) gate.findViewById(R.id.passwordET)).setText("244242423");
        gate.findViewById(R.id.LoginTV).performClick();
        // The fixed password shows the loading view at once; two seconds later the form replaces
        // the login.
        assertEquals(View.VISIBLE, gate.findViewById(R.id.loginLoadingView).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, form.getVisibility());
        assertEquals(View.GONE, gate.findViewById(R.id.loginView).getVisibility());
        assertEquals(View.VISIBLE, gate.findViewById(R.id.inputsLayout).getVisibility());
    }
}
