/*
 * Writes info-level messages to the Android log under one fixed tag.
 */
package logging;

import android.util.Log;

public class AdLogger {
    private static final String TAG = "AdSlotBridge";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }
}
