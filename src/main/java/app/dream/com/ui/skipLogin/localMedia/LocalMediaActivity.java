/*
 * Lists video files found in the device's shared storage and plays the chosen one. onCreate sets a
 * fullscreen layout, binds the views and asks for storage permissions. Only when both permissions
 * are granted does refreshMediaList run; it queries MediaStore through queryLocalMedia and then
 * either installs a fresh LocalMediaAdapter or shows the empty-state text. The adapter calls back
 * into this activity through MediaActionListener, and a click hands the item's URI to PlayerExo.
 * The fullscreen window flags are set in onCreate and set again whenever the window regains focus.
 */
package app.dream.com.ui.skipLogin.localMedia;

import android.Manifest;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.dream.com.ZalApp;
import app.dream.com.data.model.LocalMedia;
import app.dream.com.ui.exo.PlayerExo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream_tv_active_project.appname.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class LocalMediaActivity extends AppCompatActivity implements LocalMediaAdapter.MediaActionListener {

    /**
     * Both view fields are filled by ButterKnife.bind in onCreate and must not be touched before
     * that call.
     */
    @BindView(R.id.no_content)
    TextView no_content;
    @BindView(R.id.rv_local_media)
    RecyclerView rv_Media;
    /**
     * A new adapter replaces this one on each refresh that finds videos; it stays null while none
     * have been found.
     */
    private LocalMediaAdapter localMedia_adapter;

    /**
     * A Dexter failure gets the same generic message as a denial, and the error details are not
     * shown.
     */
    private void showPermissionError(DexterError error) {
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.general_error), Toast.LENGTH_SHORT).show();
    }

    private void requestStoragePermissions() {
        // Read and write storage are requested together, so the listener gets one report covering
        // both. onSameThread makes Dexter deliver its callbacks on the calling thread, so the view
        // updates in refreshMediaList run on the thread that called onCreate.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // Every requested permission must be granted; granting only one of the two
                        // still ends in the error toast.
                        if (report.areAllPermissionsGranted()) {
                            refreshMediaList();
                        } else {
                            Toast.makeText(LocalMediaActivity.this, getResources().getString(R.string.general_error), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // The request resumes without showing any rationale, so the system dialog
                        // simply appears again.
                        permissionToken.continuePermissionRequest();
                    }
                })
                .withErrorListener(error -> showPermissionError(error))
                .onSameThread()
                .check();
    }

    /**
     * Rebuilds the list from scratch by copying the query result into a new list and setting a new
     * adapter. With zero videos the current adapter is left as it was and only the empty-state
     * text is shown.
     */
    private void refreshMediaList() {
        ArrayList<LocalMedia> movies = new ArrayList<>();
        movies.addAll(queryLocalMedia());

        if (movies.size() > 0) {
            localMedia_adapter = new LocalMediaAdapter(movies, LocalMediaActivity.this, LocalMediaActivity.this);
            rv_Media.setAdapter(localMedia_adapter);
            localMedia_adapter.notifyDataSetChanged();
            no_content.setVisibility(View.GONE);
        } else {
            no_content.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemFocusChanged(LocalMedia item, Boolean isFocused, int position) {
    }

    /**
     * Reads the DATA column, the file path, of every row in the external video table into a
     * HashSet, so a path listed twice yields one item. Set iteration order gives the returned list
     * no defined order. An empty or null cursor makes the read throw; the catch swallows that and
     * an empty list comes back. The display-name column is requested but not read: each name is
     * the last path segment instead, so /sdcard/Movies/a.mp4 gives a.mp4.
     */
    public ArrayList<LocalMedia> queryLocalMedia() {
        HashSet<String> videoItemHashSet = new HashSet<>();
        String[] projection = {MediaStore.Video.VideoColumns.DATA, MediaStore.Video.Media.DISPLAY_NAME};
        Cursor c = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        try {
            c.moveToFirst();
            do {
                videoItemHashSet.add(c.getString(c.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA)));
            }
            while (c.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed whether or not the loop threw.
            if (c != null) c.close();
        }

        ArrayList<String> downloadedList = new ArrayList<>(videoItemHashSet);
        ArrayList<LocalMedia> movies = new ArrayList<>();
        if (downloadedList.size() > 0) {
            for (int i = 0; i < downloadedList.size(); i++) {
                File file = new File(downloadedList.get(i));
                movies.add(new LocalMedia(file.getName(), file.getAbsolutePath(), null, null));
            }
        }
        return movies;
    }

    @Override
    public void onItemClicked(LocalMedia item) {
        // Plays the clicked item's URI; the null and 0 arguments are passed as they stand.
        PlayerExo.startMovie(this, null, 0, item.getUri());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Device types 0, 1 and 2 all load the same layout.
        int deviceType = ZalApp.getDeviceType(this);
        switch (deviceType) {
            case 0:
            case 1:
            case 2:
                setContentView(R.layout.activity_local_media);
                break;
        }
        // This must follow setContentView, because the bound views are looked up in the layout it
        // inflated.
        ButterKnife.bind(this);

        // fullscreen with hidden navigation bar
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // The list waits for the permission result; nothing is queried before then.
        requestStoragePermissions();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time focus returns, for example after the permission dialog closes, the same
        // fullscreen and immersive flags as in onCreate are applied again so the navigation bar
        // stays hidden.
        if (hasFocus) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
