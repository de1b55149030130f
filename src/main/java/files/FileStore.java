package files;

import android.os.Environment;
import android.util.Log;

import java.io.File;

import app.dream.com.ZalApp;

/**
 * Files the app downloads for the user, in its own Downloads folder on the external storage (shared with the
 * installer through the FileProvider).
 */
public class FileStore {

    /** A new, empty place for a file of this name (an old one is removed), or null when there is no such folder. */
    public static File createFile(String name) {
        // A null or empty name returns null, so the folder itself is never handed out as a file.
        if (name == null || name.isEmpty()) return null;
        File directory = ZalApp.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Null when external storage is unavailable; an existing folder is used as it is.
        if (directory == null || (!directory.exists() && !directory.mkdirs())) {
            Log.e("ERROR", "Directory not created");
            return null;
        }
        File file = new File(directory, name);
        // A file that cannot be deleted gives null rather than a path that still holds old
        // content.
        if (file.exists() && !file.delete()) {
            Log.e("ERROR", "Old file not removed");
            return null;
        }
        return file;
    }
}
