// Stand-in for the Google Mobile Ads SDK, which is not served here: a part started with the app's context.
package c.c.b.a.e.a;

import android.content.Context;

public class wa {

    public static wa b;

    public void a(Context context, String appId) {
    }
}
