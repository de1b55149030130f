/*
 * Covers the Login screen against a StandInServer: entering an activation code, logging in with a
 * stored code, the failure paths, and the update check started from tv_reTray. startServer can
 * rewrite the server's data by text replacement before any screen opens, and it points the
 * session's URL at the server. Clicks go through click(), which idles the main looper first,
 * because ButterKnife re-enables clicks through a posted message. Tests that stop the server
 * partway also null the field, so the @After hook does not stop it a second time.
 */
package app.dream.com.ui.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.dream.com.StandIn;
import app.dream.com.ZalApp;
import app.dream.com.ui.Choose;

import com.dream_tv_active_project.appname.R;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import session.Session;

/** The activation-code login and the app update, from the Login screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private StandInServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    /** The stand-in server (its data's {@code from} replaced by {@code to}), the settings and the panel address at it. */
    private void startServer(String from, String to) {
        server = StandIn.start(from, to);
        ZalApp.getSession().setUrl(server.url());
    }

    /** The Login screen as the gate opens it (the panel address set, no code stored), its form shown. */
    private Login openLogin() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        StandIn.until(() -> login.findViewById(R.id.loginMacLayout).getVisibility() == View.VISIBLE);
        return login;
    }

    /** Clicks a view once the previous click's ButterKnife debounce is over (it re-enables through a main-looper post). */
    private static void click(Login login, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(id).performClick();
    }

    private static String styledToast() {
        View view = ShadowToast.getLatestToast().getView();
        // Null when the toast has no TextView as its view; plain toasts are read with
        // getTextOfLatestToast instead, as for the empty-code message.
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    /** Confirms the outdated-version dialog and grants the storage permission it asks for. */
    private static void confirmUpdate(Login login) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The dialog's positive button must have asked for the storage permission and nothing
        // else.
        assertArrayEquals(storage, shadowOf(login).getLastRequestedPermission().requestedPermissions);
        shadowOf(login).grantPermissions(storage);
        // grantPermissions only changes the shadow's state, so the activity's callback is called
        // directly with the same request code and a granted result.
        login.onRequestPermissionsResult(shadowOf(login).getLastRequestedPermission().requestCode, storage,
                new int[]{PackageManager.PERMISSION_GRANTED});
    }

    private static String nextScreen(Login login) {
        Intent next = shadowOf(login).getNextStartedActivity();
        // Null when nothing was started, which the failure tests assert.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void goodCodeOpensChooseWithTheAccountStoredAndLogsNoneOfIt() {
        startServer(null, null);
        Login login = openLogin();
        List<String> logged = new CopyOnWriteArrayList<>();
        // A handler on the root logger collects every logged message while the code is submitted,
        // so the test can check that neither the code nor the password was logged.
        Handler log = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger.getLogger("").addHandler(log);

        ((EditText) login.findViewById(R.id.ed_mac)).setText("246810");
        click(login, R.id.tv_Login_Pin);
        StandIn.until(login::isFinishing);
        // Removed before the assertions, so the handler does not outlive this test even when one
        // of them fails.
        Logger.getLogger("").removeHandler(log);

        assertEquals(Choose.class.getName(), nextScreen(login));
        // The code is checked with a POST to the activation endpoint; the stored account fields
        // below come from its reply.
        assertTrue(server.requests().contains("POST /activation.php HTTP/1.1"));
        Session session = ZalApp.getSession();
        assertEquals("246810", session.getPin());
        assertEquals(server.url(), session.getServerUrl());
        assertEquals("demo", session.getUsername());
        assertEquals("demo-pass", session.getPassword());
        assertEquals("2030-12-31", session.getExpireDate());
        assertTrue(logged.stream().noneMatch(line -> line.contains("246810") || line.contains("demo-pass")));
    }

    @Test
    public void storedCodeLogsInByItself() {
        server = StandIn.start();
        // signIn stores a code before Login opens, so the screen finishes and goes on to Choose
        // without a click.
        StandIn.signIn(server);
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        StandIn.until(login::isFinishing);
        assertEquals(Choose.class.getName(), nextScreen(login));
    }

    @Test
    public void emptyAndWrongCodesAndANetworkFailureShowTheFormAgain() {
        startServer(null, null);
        Login login = openLogin();
        View form = login.findViewById(R.id.loginMacLayout);
        View loading = login.findViewById(R.id.loginLoadingView);

        click(login, R.id.tv_Login_Pin);
        assertEquals("PLease Enter the code", ShadowToast.getTextOfLatestToast());
        // An empty field is rejected on the device: only a toast appears and no request reaches
        // the server.
        assertTrue(server.requests().isEmpty());

        ((EditText) login.findViewById(R.id.ed_mac)).setText("000000");
        click(login, R.id.tv_Login_Pin);
        StandIn.until(() -> loading.getVisibility() == View.GONE);
        // A code the server refuses comes back as a styled toast, with the form shown again.
        assertEquals("Invalid activation code", styledToast());
        assertEquals(View.VISIBLE, form.getVisibility());

        // With the server stopped, the next submission fails to connect; the field is nulled for
        // the @After hook.
        server.stop();
        server = null;
        ((EditText) login.findViewById(R.id.ed_mac)).setText("246810");
        click(login, R.id.tv_Login_Pin);
        StandIn.until(() -> loading.getVisibility() == View.GONE);
        assertEquals("Connection Error", styledToast());
        assertEquals(View.VISIBLE, form.getVisibility());

        assertNull(nextScreen(login));
        // None of the three failures stores a code or a username.
        assertNull(ZalApp.getSession().getPin());
        assertNull(ZalApp.getSession().getUsername());
    }

    @Test
    public void outdatedVersionDownloadsTheUpdateAndOpensTheInstaller() {
        startServer(null, null);
        Login login = openLogin();

        click(login, R.id.tv_reTray);
        StandIn.until(() -> ShadowDialog.getLatestDialog() != null);
        confirmUpdate(login);
        StandIn.until(login::isFinishing);

        // The installer Intent views the downloaded file through the app's FileProvider authority
        // as an APK.
        Intent installer = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("com.dream_tv_active_project.appname.provider", installer.getData().getAuthority());
        assertTrue(installer.getData().getPath().endsWith("/ott-app-update.apk"));
        // The file must really exist in the app's Downloads folder with some content, and the
        // progress text must end at 100%.
        assertTrue(new File(login.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "ott-app-update.apk").length() > 0);
        assertEquals("Downloading Update 100%", ((TextView) login.findViewById(R.id.progressText)).getText().toString());
        assertTrue(server.requests().contains("GET /storage/ott-app-update.apk HTTP/1.1"));
    }

    @Test
    public void anUpdateThatCannotBeFetchedSaysSoAndShowsTheFormAgain() {
        startServer(null, null);
        Login login = openLogin();

        click(login, R.id.tv_reTray);
        StandIn.until(() -> ShadowDialog.getLatestDialog() != null);
        // The server is stopped after the dialog appears but before it is confirmed, so the
        // permission grant starts a download that cannot connect.
        server.stop();
        server = null;
        confirmUpdate(login);
        StandIn.until(() -> login.findViewById(R.id.loginLoadingView).getVisibility() == View.GONE);

        assertEquals("Update download failed", styledToast());
        assertEquals(View.GONE, login.findViewById(R.id.progressText).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.loginMacLayout).getVisibility());
        // The screen stays open after the failed download.
        assertFalse(login.isFinishing());
    }

    @Test
    public void upToDateVersionGoesOnToTheLoginForm() {
        // The served config reports version code 13 instead of 14, which the screen treats as up
        // to date, so no update dialog appears.
        startServer("\"versionCode\": 14", "\"versionCode\": 13");
        Login login = openLogin();

        click(login, R.id.tv_reTray);
        // The loading view is shown at once on the click, before the config request completes.
        assertEquals(View.VISIBLE, login.findViewById(R.id.loginLoadingView).getVisibility());
        StandIn.until(() -> login.findViewById(R.id.loginLoadingView).getVisibility() == View.GONE);

        // The version is checked by fetching remote-config.json from the server.
        assertTrue(server.requests().contains("GET /remote-config.json HTTP/1.1"));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, login.findViewById(R.id.loginMacLayout).getVisibility());
    }
}
