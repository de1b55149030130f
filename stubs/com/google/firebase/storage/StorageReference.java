/*
 * Stand-in for Firebase Storage's StorageReference (firebase-storage is not served): child(String), getMetadata()
 * and getFile(File), over HTTP (HEAD for the metadata, GET for the file) from <setting dreamtv.update_url>/storage/<path>.
 * getMetadata fails when the object is not there, as the real one does.
 */
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;

/**
 * Unlike the real StorageReference, which belongs to a FirebaseStorage instance and bucket and
 * sends the signed-in user's credentials, this one keeps only a path and requests it with no
 * authorization.
 */
public class StorageReference {
    static final Executor BACKGROUND = command -> {
        Thread thread = new Thread(command, "storage-task");
        thread.setDaemon(true);
        thread.start();
    };

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(path.isEmpty() ? child : path + "/" + child);
    }

    public Task<StorageMetadata> getMetadata() {
        return Tasks.call(BACKGROUND, () -> {
            HttpURLConnection connection = open();
            connection.setRequestMethod("HEAD");
            try {
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) throw new IOException("Object " + path + " not found: HTTP " + code);
                return new StorageMetadata(path.substring(path.lastIndexOf('/') + 1));
            } finally {
                connection.disconnect();
            }
        });
    }

    public FileDownloadTask getFile(File destinationFile) {
        return new FileDownloadTask(this, destinationFile);
    }

    HttpURLConnection open() throws IOException {
        URL url = new URL(System.getProperty("dreamtv.update_url", "https://firebase.example") + "/storage/" + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        return connection;
    }
}
