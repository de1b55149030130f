package cast.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.cast.framework.R;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;
import com.google.android.gms.cast.framework.media.widget.CastSeekBar;

/**
 * The tooltip over the seek bar that shows the position the user is dragging to; hidden when not dragging.
 */
final class SeekTooltipController extends UIController implements View.OnTouchListener {

    private final RelativeLayout container;
    private final TextView tooltip;
    private final CastSeekBar seekBar;
    private boolean seeking;

    /**
     * Tints the tooltip's background from the theme and takes the seek bar's touch listener,
     * replacing any set before.
     */
    SeekTooltipController(RelativeLayout container, CastSeekBar seekBar) {
        this.container = container;
        this.seekBar = seekBar;
        tooltip = container.findViewById(R.id.tooltip);
        Context context = tooltip.getContext();
        TypedArray typedArray = context.obtainStyledAttributes(null, R.styleable.CastExpandedController,
                R.attr.castExpandedControllerStyle, R.style.CastExpandedController);
        int colorRes = typedArray.getResourceId(R.styleable.CastExpandedController_castSeekBarTooltipBackgroundColor, 0);
        typedArray.recycle();
        if (colorRes != 0 && tooltip.getBackground() != null) {
            tooltip.getBackground().mutate().setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN);
        }
        seekBar.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // Only a press or a drag counts as seeking; UP and CANCEL hide the tooltip.
        seeking = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        // The seek bar moves its thumb in its own onTouchEvent, which runs after this listener.
        seekBar.post(this::update);
        // false lets the seek bar still handle the touch and move its thumb.
        return false;
    }

    @Override
    public void onSessionEnded() {
        super.onSessionEnded();
        // A drag cut short by the session ending must not leave the tooltip showing.
        seeking = false;
        update();
    }

    @Override
    public void onMediaStatusUpdated() {
        update();
    }

    private void update() {
        RemoteMediaClient remoteClient = getRemoteMediaClient();
        if (!seeking || remoteClient == null || !remoteClient.hasMediaSession()) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        // Progress is in milliseconds; for example, 125000 shows as 2:05.
        tooltip.setText(DateUtils.formatElapsedTime(seekBar.getProgress() / 1000));
        // The track the thumb travels over, inside the seek bar's padding.
        int width = seekBar.getMeasuredWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        // Measured here because its width is needed to centre it before layout; AT_MOST keeps it
        // no wider than the track.
        tooltip.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // A max of 0 (no duration yet) puts the tooltip at the start instead of dividing by zero.
        float fraction = seekBar.getMaxProgress() > 0 ? (float) seekBar.getProgress() / seekBar.getMaxProgress() : 0f;
        // Example: track 600 wide, progress at half of max, tooltip 80 wide gives 300 − 40 = 260.
        int left = Math.round(fraction * width) - tooltip.getMeasuredWidth() / 2;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tooltip.getLayoutParams();
        // Clamped to 0 through track width minus tooltip width so it never overhangs either end; a
        // left of −20 becomes 0.
        params.leftMargin = Math.max(0, Math.min(left, width - tooltip.getMeasuredWidth()));
        tooltip.setLayoutParams(params);
    }
}
