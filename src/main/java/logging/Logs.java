/*
 * Sends debug-level messages to the Android log, always under the tag Logs. The private
 * constructor blocks instances.
 */
package logging;

import android.util.Log;

public final class Logs {
    private static final String TAG = "Logs";

    private Logs() {
    }

    public static void print(String message) {
        Log.d(TAG, message);
    }
}
