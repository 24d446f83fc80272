/*
 * Writes debug messages under one fixed tag, and creates a new Logger2 for the given category on
 * each call.
 */
package unnamed;

import android.util.Log;

public class Log2
{
    private static final String TAG = "App";

    public static Logger2 getLogger(String category)
    {
        return new Logger2(category);
    }

    public static void log(String message)
    {
        Log.d(TAG, message);
    }
}
