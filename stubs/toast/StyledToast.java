/*
 * Stand-in for the styled-toast library the app used (MDToast-like: makeText(context, text, duration, type), type 3 =
 * error). No such library is served. This returns a Toast whose view carries the text on a background coloured for its
 * type; the caller shows it.
 */
package toast;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

public final class StyledToast {
    public static final int TYPE_INFO = 0;
    public static final int TYPE_ERROR = 3;

    private static final int[] COLORS = {Color.rgb(0x21, 0x96, 0xF3), Color.rgb(0x4C, 0xAF, 0x50), Color.rgb(0xFF, 0x98, 0x00), Color.rgb(0xF4, 0x43, 0x36)};

    private StyledToast() {
    }

    public static Toast makeText(Context context, String text) {
        return makeText(context, text, Toast.LENGTH_SHORT, TYPE_INFO);
    }

    public static Toast makeText(Context context, String text, int type) {
        return makeText(context, text, Toast.LENGTH_SHORT, type);
    }

    /** type: 0 info, 1 success, 2 warning, 3 error. */
    public static Toast makeText(Context context, String text, int duration, int type) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(32, 16, 32, 16);
        view.setBackgroundColor(COLORS[type >= 0 && type < COLORS.length ? type : TYPE_INFO]);
        Toast toast = new Toast(context);
        toast.setDuration(duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setView(view);
        return toast;
    }
}
