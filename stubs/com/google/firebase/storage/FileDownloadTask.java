/*
 * Stand-in for Firebase Storage's FileDownloadTask (firebase-storage is not served): the download of a reference
 * into a local file, started at once on a background thread. Progress listeners run on the main thread with a
 * TaskSnapshot (bytes transferred, total bytes or -1 when unknown); success and failure go through the served
 * play-services-tasks Task, so they also reach listeners added after the end, on the main thread.
 */
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike the real FileDownloadTask, which is itself a Task through StorageTask and can be paused,
 * resumed or cancelled, this one is a plain object that only forwards success and failure
 * listeners to an inner Task and has no control over the running download.
 */
public class FileDownloadTask {

    /**
     * The real TaskSnapshot also gives the error, the task and the storage reference; here only
     * the two byte counts are kept.
     */
    public class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }

    private final TaskCompletionSource<TaskSnapshot> completion = new TaskCompletionSource<>();
    private final List<OnProgressListener<? super TaskSnapshot>> progressListeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    FileDownloadTask(StorageReference reference, File destination) {
        StorageReference.BACKGROUND.execute(() -> download(reference, destination));
    }

    public FileDownloadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        progressListeners.add(listener);
        return this;
    }

    public FileDownloadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        completion.getTask().addOnSuccessListener(listener);
        return this;
    }

    public FileDownloadTask addOnFailureListener(OnFailureListener listener) {
        completion.getTask().addOnFailureListener(listener);
        return this;
    }

    private void download(StorageReference reference, File destination) {
        try {
            HttpURLConnection connection = reference.open();
            try {
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) throw new IOException("Download failed: HTTP " + code);
                long total = connection.getContentLength();
                long transferred = 0;
                int lastPercent = -1;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(destination)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        transferred += n;
                        int percent = total > 0 ? (int) (transferred * 100 / total) : -1;
                        if (total <= 0 || percent != lastPercent) {
                            lastPercent = percent;
                            publishProgress(new TaskSnapshot(transferred, total));
                        }
                    }
                }
                TaskSnapshot result = new TaskSnapshot(transferred, total > 0 ? total : transferred);
                mainHandler.post(() -> completion.setResult(result));
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            mainHandler.post(() -> completion.setException(e));
        }
    }

    private void publishProgress(TaskSnapshot snapshot) {
        mainHandler.post(() -> {
            for (OnProgressListener<? super TaskSnapshot> listener : progressListeners) listener.onProgress(snapshot);
        });
    }
}
