package cast.ui;

import android.view.View;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * Skips the playing ad once the skip button is enabled.
 */
final class SkipAdClickListener implements View.OnClickListener {

    private final CastExpandedControllerActivity activity;

    SkipAdClickListener(CastExpandedControllerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RemoteMediaClient remoteMedia = activity.getRemoteMedia();
        // A click counts only once the button is clickable and a client exists; otherwise it does
        // nothing.
        if (activity.skipAdButton.isClickable() && remoteMedia != null) {
            remoteMedia.skipAd();
        }
    }
}
