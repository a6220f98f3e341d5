// Stand-in for the Google Mobile Ads SDK, which is not served here: the start-up flags and their reader. No server
// sends flags here, so each keeps its default.
package c.c.b.a.e.a;

import android.content.Context;

public class l0 {

    /** Start-up functionality is available. */
    public static final b0<Boolean> a3 = new b0<>(true);

    public static void a(Context context) {
    }

    public <T> T a(b0<T> flag) {
        return flag.value;
    }
}
