/*
 * Writes debug lines to Android's log under the fixed tag "Menu".
 */
package tr.brirovex.dubai.sahelnom.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "Menu";

    public static void L(String message) {
        Log.d(TAG, message);
    }
}
