/*
 * Logging for problems that callers report and then carry on from.
 */
package app.tabs;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void error(String message) {
        Log.e("app", message);
    }
}
