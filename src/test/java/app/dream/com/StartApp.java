/*
 * Launches the app as a device would and reports its first screen. It asks the package manager for
 * the launcher intent and runs that activity through its full setup. It then drains the main
 * looper for about three seconds so that posted work and answers from other threads can land.
 * Finally it prints the visible text of the view tree, the latest toast and the next started
 * activity, and draws the window into a PNG file.
 */
package app.dream.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README): Robolectric builds ZalApp from the manifest and starts the launcher activity as a
 * device would, then this prints the text the screen shows and writes a picture of it to target/start-screen.png.
 * -Ddreamtv.server=http://127.0.0.1:8080 points the app's settings at the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The settings are repointed only when this property is set; otherwise they stay as they
        // are.
        String server = System.getProperty("dreamtv.server");
        if (server != null) {
            StandIn.pointAt(server);
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class name comes from the manifest's launcher entry, so this follows whichever
        // activity the manifest names.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // Waits a fixed time rather than for a condition, since nothing here knows what the screen
        // is waiting for; each pass drains the main looper, then sleeps 50 ms.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (closed)" : ""));
        print(activity.getWindow().getDecorView());
        // Only a toast whose view is a TextView is printed.
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() instanceof TextView) {
            System.out.println("toast: " + ((TextView) ShadowToast.getLatestToast().getView()).getText());
        }
        // The next activity the launcher started, if any, shows where the app moved on its own,
        // for example to a login screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            System.out.println("started: " + next.getComponent().getClassName());
        }

        View root = activity.getWindow().getDecorView();
        // At least 1 by 1 pixel, since createBitmap rejects a zero width or height, as a window
        // that was never laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    private static void print(View view) {
        // A view that is not visible hides its whole subtree, so the walk stops there.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            // Edit fields print their hint in brackets before their text, so empty fields still
            // show up.
            System.out.println("[" + ((EditText) view).getHint() + "] " + ((EditText) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // Children are visited in index order, depth first.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
