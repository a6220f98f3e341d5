// Stand-in for the Google Mobile Ads SDK, which is not served here: its log.
package c.c.b.a.a.w;

import android.util.Log;

public class a_2 {

    private static final String TAG = "Ads";

    public static void v2(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void B2(String message) {
        Log.i(TAG, message);
    }

    public static void p2(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
