/*
 * Decides from a Remote Config value whether the app is outdated, and on request downloads an
 * update APK from Firebase Storage. Every step publishes a new UpdateState to updateStateLiveData
 * rather than changing an old one. Construction starts a config fetch; once values are activated,
 * checkVersion publishes outdated or upToDate. startUpdate publishes downloading, then asks for
 * the stored APK's metadata. When the metadata arrives, a local file is created and the download
 * streams into it, with progress, success and failure each posting their own state.
 */
package app.dream.com.ui.login;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;

import java.io.File;

import files.FileStore;

import com.google.android.gms.tasks.Task;

public class UpdateViewModel extends ViewModel {
    private FirebaseRemoteConfig remoteConfig;
    private StorageReference apkReference;
    /**
     * Package-private so observers in the same package can read it; setValue is only called from
     * Task listeners, which run on the main thread by default.
     */
    MutableLiveData<UpdateState> updateStateLiveData = new MutableLiveData<>();

    public UpdateViewModel() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Fetch interval in seconds: if cached values are younger than this, fetch completes
        // without going to the network.
        long fetchInterval = 3600; // 1 hour
        // fetch only downloads values; getLong in checkVersion sees them only after activate in
        // onConfigFetched.
        remoteConfig.fetch(fetchInterval)
                .addOnCompleteListener(this::onConfigFetched);
    }

    private void checkVersion() {
        // Remote Config returns 0 for a missing long key, which falls into the up-to-date branch.
        long versionOnFirebase = remoteConfig.getLong("versionCode");
        Log.e("VersionOnFirebase", String.valueOf(versionOnFirebase) );
        UpdateState updateState;
        // Compared against the fixed value 13: a remote 14 marks the app outdated, while 13 or 0
        // leaves it up to date.
        if (versionOnFirebase>13) {
            updateState = new UpdateState();
            updateState.outdated = true;
        } else {
            updateState = new UpdateState();
            updateState.upToDate = true;
        }
        updateStateLiveData.setValue(updateState);
    }


    void startUpdate() {
        UpdateState updateState = new UpdateState();
        updateState.downloading = true;
        updateStateLiveData.setValue(updateState);
        // The downloading state goes out before the metadata request so observers react at once,
        // before any byte arrives.
        downloadApk();
    }

    private void downloadApk() {
        // Kept in a field because onMetadataReady later calls getFile on the same reference.
        apkReference = FirebaseStorage.getInstance().getReference().child("ott-app-update.apk");
        // The complete listener also fires on failure, so a failed metadata call both reaches
        // onMetadataReady, which publishes an error, and is logged by logError.
        apkReference.getMetadata()
                .addOnCompleteListener(this::onMetadataReady)
                .addOnFailureListener(UpdateViewModel::logError);
    }

    private void onDownloadProgress(@NonNull FileDownloadTask.TaskSnapshot taskSnapshot) {
        double apkSize = taskSnapshot.getTotalByteCount();
        double progress = taskSnapshot.getBytesTransferred();
        // Double math keeps the fraction before truncation: 2,500,000 of 10,000,000 bytes gives
        // 0.25 × 100 = 25.
        int percentage = (int)(progress / apkSize * 100);
        // Updates below one percent are dropped, so the initial downloading state stays until real
        // progress shows.
        if (percentage > 0) {
            UpdateState updateState = new UpdateState();
            updateState.downloading = true;
            updateState.downloadProgress = percentage;
            updateStateLiveData.setValue(updateState);
        }
    }

    private void onDownloadSuccess(File output, @NonNull FileDownloadTask.TaskSnapshot taskSnapshot) {
        Log.i("Update Progress: ", "success");
        Log.i("Update Progress: ", output.getAbsolutePath());
        UpdateState updateState = new UpdateState();
        updateState.downloaded = true;
        // The downloaded file travels in the state so the observer can act on it.
        updateState.apkFile = output;
        updateStateLiveData.setValue(updateState);
    }

    private void onDownloadFailure(File output, @NonNull Exception e) {
        Log.i("Update Progress: ", "error");

        UpdateState updateState = new UpdateState();
        updateState.error = true;
        // output is null when the failure came from the metadata step rather than the download.
        updateState.apkFile = output;
        updateStateLiveData.setValue(updateState);
    }

    private void onMetadataReady(@NonNull Task task) {
        Log.e("viewModel2", "Ok");
        // getResult on a failed task throws, so success is checked first and failure becomes a
        // null metadata.
        StorageMetadata metadata = task.isSuccessful() ? (StorageMetadata) task.getResult() : null;
        if (metadata != null) {
            // The local file takes the storage object's name; a null from createFile is handled
            // like a failed metadata call.
            File output = FileStore.createFile(metadata.getName());
            if (output != null){
                apkReference.getFile(output)
                        .addOnProgressListener(this::onDownloadProgress)
                        .addOnSuccessListener(snapshot -> onDownloadSuccess(output, snapshot))
                        .addOnFailureListener(exception -> onDownloadFailure(output, exception));
                // Returning here keeps a started download from also reporting a failure below.
                return;
            }
        }
        // Reached when metadata failed or no file could be created; in the second case the task
        // succeeded, so its exception is null.
        onDownloadFailure(null, task.getException());
    }

    private static void logError(@NonNull Exception exception) {
        Log.e("viewModel2", String.valueOf(exception.getMessage()));
    }


    private void onConfigFetched(@NonNull Task task) {
        if (task.isSuccessful()) {
            // checkVersion runs once activation completes, whether or not it succeeded; a failed
            // fetch publishes no state at all.
            remoteConfig.activate().addOnCompleteListener(activated -> checkVersion());
        }
    }

}
