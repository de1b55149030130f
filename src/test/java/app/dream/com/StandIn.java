package app.dream.com;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import server.StandInServer;
import session.Session;

/** Starts the stand-in server for a test and points the app's settings at it. */
public final class StandIn {

    private StandIn() {
    }

    /**
     * Starts the server on a free port and points the VPN-manager, review-switch and update settings at it. Clicks are
     * on again: ButterKnife turns them back on through a main-looper post, which Robolectric drops between tests.
     */
    public static StandInServer start() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        StandInServer server = StandInServer.start(new File("stubs/server-data.json"), 0);
        pointAt(server.url());
        return server;
    }

    public static void pointAt(String url) {
        System.setProperty("dreamtv.vpn_manager_url", url + "/api/vpns?host_id=demo-host");
        System.setProperty("dreamtv.review_url", url + "/api/check-if-open?host_id=demo-host");
        System.setProperty("dreamtv.update_url", url);
    }

    /**
     * The session as the launch gate and the activation login leave it for the data's account "demo" (tests begin
     * behind the gate's unique_word check, which the stand-in server does not pass).
     */
    public static Session signIn(StandInServer server) {
        Session session = ZalApp.getSession();
        session.setUrl(server.url());
        session.setPin("246810");
        session.setUsername("demo");
        session.setPassword("demo-pass");
        session.setExpireDate("2030-12-31");
        return session;
    }

    /** Runs the main looper until the condition holds (answers arrive from other threads); fails after 10 s. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Condition not reached in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
