/*
 * Walks the VPN flow from Login in Robolectric. The dialog fetches its servers from the local
 * server, and a clicked server asks for VPN consent and then starts OpenVPNService with that
 * server's config and credentials. Once connected, Login moves on to Choose. The service is
 * created and started by hand, since Robolectric only records started services, and the After
 * method resets OpenVPN's static thread and status.
 */
package app.dream.com.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.dream.com.StandIn;
import app.dream.com.ZalApp;
import app.dream.com.ui.Choose;
import app.dream.com.ui.login.Login;

import com.dream_tv_active_project.appname.R;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.OpenVPNThread;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The VPN dialog opened from Login: the servers of the VPN API, a connection through OpenVPN, and its end. */
@RunWith(RobolectricTestRunner.class)
public class VPNDialogTest {

    /**
     * Null until the test starts it, so the After method checks it before stopping.
     */
    private StandInServer server;

    @After
    public void stop() {
        // OpenVPNThread and the service status are reached statically and outlive the test, so
        // both are reset here.
        OpenVPNThread.stop();
        OpenVPNService.setDefaultStatus();
        if (server != null) server.stop();
    }

    private static VPNDialog openDialog(Login login) {
        // Idles before the click so Login's setup work has run, and after it so the dialog's
        // fragment transaction commits.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.tv_Login_VPN).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picks the added VPNDialog, and get() throws if none was shown.
        return (VPNDialog) login.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof VPNDialog && fragment.isAdded()).findFirst().get();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Measures and lays out the list at 600 by 600 on each call so the requested row is bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 600);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void clickedServerConnectsThroughOpenVpnThenLoginLogsInAgainAndTheDialogDisconnects() {
        server = StandIn.start();
        // The session points at this server before Login is built, so Login and the dialog send
        // their requests to it.
        ZalApp.getSession().setUrl(server.url());
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        StandIn.until(() -> login.findViewById(R.id.loginMacLayout).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.ed_mac)).setText("246810");

        VPNDialog dialog = openDialog(login);
        RecyclerView list = dialog.requireView().findViewById(R.id.serversRV);
        TextView log = dialog.requireView().findViewById(R.id.logTv);
        StandIn.until(() -> list.getAdapter().getItemCount() == 2);
        // The server list request carries the host id as a query parameter.
        assertTrue(server.requests().contains("GET /api/vpns?host_id=demo-host HTTP/1.1"));
        RecyclerView.ViewHolder first = row(list, 0);
        assertEquals("Germany", ((TextView) first.itemView.findViewById(R.id.serverNameTV)).getText().toString());
        assertEquals("Netherlands", ((TextView) row(list, 1).itemView.findViewById(R.id.serverNameTV)).getText().toString());

        first.itemView.performClick();
        // Clicking a server asks for VPN consent through startActivityForResult, and the result is
        // fed back as RESULT_OK, as if the user granted it.
        ShadowActivity.IntentForResult consent = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).receiveResult(consent.intent, Activity.RESULT_OK, null);
        Intent vpn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(OpenVPNService.class.getName(), vpn.getComponent().getClassName());
        // The config handed to the service names loopback port 1194 as the remote.
        assertTrue(vpn.getStringExtra(OpenVPNService.EXTRA_CONFIG).contains("remote 127.0.0.1 1194"));
        assertEquals("vpn-demo", vpn.getStringExtra(OpenVPNService.EXTRA_USERNAME));
        assertEquals("vpn-demo-pass", vpn.getStringExtra(OpenVPNService.EXTRA_PASSWORD));

        // The recorded service start is run here, and the connection it reports then reaches the
        // dialog and Login.
        Robolectric.buildService(OpenVPNService.class, vpn).create().startCommand(0, 1);
        // Login finishes once connected, after it has started Choose.
        StandIn.until(login::isFinishing);
        assertEquals("CONNECTED", OpenVPNService.getStatus());
        assertEquals("connected", log.getText().toString());
        assertFalse(dialog.isAdded());
        assertEquals(Choose.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // Reopened after connecting, the dialog offers disconnect and shows running statistics.
        VPNDialog again = openDialog(login);
        TextView button = again.requireView().findViewById(R.id.vpnBtn);
        assertEquals(login.getString(R.string.disconnect), button.getText().toString());
        // Two seconds of looper time show as 00:00:02, so the duration follows the main looper's
        // clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Duration: 00:00:02", ((TextView) again.requireView().findViewById(R.id.durationTv)).getText().toString());
        assertEquals("Bytes In: \u21930 B - 0 B/s", ((TextView) again.requireView().findViewById(R.id.byteInTv)).getText().toString());
        button.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the alert's positive button confirms, the status clears to empty and the button
        // reads connect again.
        StandIn.until(() -> OpenVPNService.getStatus().isEmpty());
        assertEquals(login.getString(R.string.connect), button.getText().toString());
    }
}
