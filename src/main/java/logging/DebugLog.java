package logging;

import android.util.Log;

/**
 * The app's debug log.
 */
public class DebugLog {

    public static void log(String tag, String message) {
        // String.valueOf writes a null message as "null" instead of passing null to Log.d.
        Log.d(tag, String.valueOf(message));
    }
}
