package cast.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.R;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;

/**
 * The "LIVE" label under the seek bar while a live stream plays, with its dot shown while it is playing.
 */
final class LiveIndicatorController extends UIController implements RemoteMediaClient.ProgressListener {

    private final TextView liveText;
    private final ImageView liveDot;

    LiveIndicatorController(View container) {
        liveText = container.findViewById(R.id.live_indicator_text);
        liveDot = container.findViewById(R.id.live_indicator_dot);
        Context context = liveDot.getContext();
        // Reads the live indicator colour from the expanded controller's theme; 0 means none is
        // set, and the dot keeps its own colour.
        TypedArray typedArray = context.obtainStyledAttributes(null, R.styleable.CastExpandedController,
                R.attr.castExpandedControllerStyle, R.style.CastExpandedController);
        int colorRes = typedArray.getResourceId(R.styleable.CastExpandedController_castLiveIndicatorColor, 0);
        typedArray.recycle();
        if (colorRes != 0 && liveDot.getDrawable() != null) {
            // mutate() so the colour filter does not reach other views sharing this drawable.
            liveDot.getDrawable().mutate().setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN);
        }
        // With no session yet, this hides both views until a live stream is known.
        update();
    }

    @Override
    public void onSessionConnected(CastSession session) {
        super.onSessionConnected(session);
        RemoteMediaClient remoteClient = getRemoteMediaClient();
        if (remoteClient != null) {
            // Ticks every 1000 ms keep the dot in step with play and pause between status updates.
            remoteClient.addProgressListener(this, 1000);
        }
        update();
    }

    @Override
    public void onSessionEnded() {
        // Done before super.onSessionEnded() so the client the listener was added to is still
        // reachable.
        RemoteMediaClient remoteClient = getRemoteMediaClient();
        if (remoteClient != null) {
            remoteClient.removeProgressListener(this);
        }
        super.onSessionEnded();
        update();
    }

    @Override
    public void onMediaStatusUpdated() {
        update();
    }

    @Override
    public void onProgressUpdated(long progressMs, long durationMs) {
        update();
    }

    private void update() {
        RemoteMediaClient remoteClient = getRemoteMediaClient();
        // No client, no media or a stream that is not live hides both views; the dot shows only
        // while the live stream plays.
        if (remoteClient == null || !remoteClient.hasMediaSession() || !remoteClient.isLiveStream()) {
            liveText.setVisibility(View.GONE);
            liveDot.setVisibility(View.GONE);
            return;
        }
        liveText.setVisibility(View.VISIBLE);
        liveDot.setVisibility(remoteClient.isPlaying() ? View.VISIBLE : View.GONE);
    }
}
