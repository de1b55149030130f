/*
 * Lists videos from a MediaStore answered by Videos, a ContentProvider the tests register under
 * MediaStore.AUTHORITY after granting the storage permissions. Videos builds each query's result
 * from its static paths, so each test sets paths before building LocalMediaActivity. One test
 * clicks a listed video and expects PlayerExo with that file's path; the other expects the
 * empty-content view.
 */
package app.dream.com.ui.skipLogin.localMedia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dream.com.StandIn;
import app.dream.com.ui.exo.PlayerExo;
import com.dream_tv_active_project.appname.R;

@RunWith(RobolectricTestRunner.class)
public class LocalMediaActivityTest {

    /** The device's MediaStore: the videos' paths and names. */
    public static class Videos extends ContentProvider {
        /**
         * Static and shared by every query; each test sets it first, because its value outlives a
         * test.
         */
        static String[] paths = {};

        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each row holds two values, the full path and then the file name, so the caller's
            // projection must have exactly two columns in that order; MatrixCursor rejects a row
            // whose length differs.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : paths) {
                // "/sdcard/Movies/holiday.mp4" gives "holiday.mp4"; a path with no slash gives
                // index -1 + 1 = 0, so the whole path.
                cursor.addRow(new Object[]{path, path.substring(path.lastIndexOf('/') + 1)});
            }
            return cursor;
        }
        /**
         * Only queries matter here; type, insert, delete and update return null or 0.
         */
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void allowStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(Videos.class, MediaStore.AUTHORITY);
    }

    @After
    public void idle() {
        StandIn.until(() -> true); // ButterKnife's clicks come back on through the main looper, for the next test
    }

    /** The device's videos are listed and the clicked one plays from its file. */
    @Test
    public void videosAreListedAndTheClickedOnePlays() {
        Videos.paths = new String[]{"/sdcard/Movies/holiday.mp4", "/sdcard/DCIM/party.mkv"};
        LocalMediaActivity activity = Robolectric.buildActivity(LocalMediaActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_local_media);
        // The adapter can be attached after the query ends, so both the adapter and two laid-out
        // rows are awaited.
        StandIn.until(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.no_content).getVisibility());
        String name = ((TextView) list.getChildAt(0).findViewById(R.id.videoName)).getText().toString();
        list.getChildAt(0).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerExo.class.getName(), play.getComponent().getClassName());
        // The test does not fix the list order, so the shown name decides which path the player
        // must get.
        assertEquals(name.equals("holiday.mp4") ? Videos.paths[0] : Videos.paths[1], play.getStringExtra("url"));
    }

    /** Without videos the screen says there is no content. */
    @Test
    public void noVideosShowNoContent() {
        Videos.paths = new String[]{};
        LocalMediaActivity activity = Robolectric.buildActivity(LocalMediaActivity.class).setup().get();
        // An empty path list must show the no-content view.
        StandIn.until(() -> activity.findViewById(R.id.no_content).getVisibility() == View.VISIBLE);
    }
}
