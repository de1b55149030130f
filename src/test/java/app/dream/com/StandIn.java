package app.dream.com;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import server.StandInServer;
import session.Session;

/** Starts the stand-in server for a test and points the app's settings at it. */
public final class StandIn {

    /**
     * Static helpers only; never instantiated.
     */
    private StandIn() {
    }

    /**
     * Starts the server on a free port and points the VPN-manager, review-switch and update settings at it. Clicks are
     * on again: ButterKnife turns them back on through a main-looper post, which Robolectric drops between tests.
     */
    public static StandInServer start() {
        return start(null, null);
    }

    /** As {@link #start()}, on the sample data with the text {@code from} (which must be in it) replaced by {@code to}. */
    public static StandInServer start(String from, String to) {
        try {
            // The field is static, so it is set with a null target; if the field is missing, the
            // test fails here rather than running with clicks left off.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        File data = new File("stubs/server-data.json");
        // With no replacement, the sample file is served as it is.
        if (from != null) {
            try {
                String text = new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8);
                // Fails at once if the text is absent, so a replacement that would change nothing
                // cannot let a test pass.
                if (!text.contains(from)) throw new AssertionError("Not in the sample data: " + from);
                // The change goes to a temporary copy, deleted when the JVM exits, so the sample
                // file stays as it is for other tests.
                data = File.createTempFile("server-data", ".json");
                data.deleteOnExit();
                // Every occurrence is replaced, not just the first.
                Files.write(data.toPath(), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // Port 0 lets the server take a free port; url() gives the one it got.
        StandInServer server = StandInServer.start(data, 0);
        pointAt(server.url());
        return server;
    }

    public static void pointAt(String url) {
        // System properties are JVM-wide, so these stay in force for later tests until pointAt is
        // called again.
        System.setProperty("dreamtv.vpn_manager_url", url + "/api/vpns?host_id=demo-host");
        System.setProperty("dreamtv.review_url", url + "/api/check-if-open?host_id=demo-host");
        System.setProperty("dreamtv.update_url", url);
    }

    /**
     * The session as the launch gate and the activation login leave it for the data's account "demo" (tests begin
     * behind the gate's unique_word check, which the stand-in server does not pass).
     */
    public static Session signIn(StandInServer server) {
        // These writes go to the app's own session, so the screens under test read them; the user
        // name and password must match the data's account.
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
            // Each pass runs the work posted to the main looper before checking, so callbacks
            // handed over from other threads are delivered.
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
                // On interruption the flag is restored and the method returns without checking the
                // condition again.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
