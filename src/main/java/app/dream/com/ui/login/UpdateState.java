/*
 * Plain holder of update flags, the APK file and percent progress for handleUpdateState.
 */
package app.dream.com.ui.login;

import java.io.File;

class UpdateState {
    Boolean outdated = false, upToDate = false, downloading = false, downloaded = false, error = false;
    File apkFile = null;
    int downloadProgress = 0;
}
