// Stand-in for the Google Mobile Ads SDK, which is not served here: the banner.
package c.c.b.a.a;

import android.content.Context;

public class h extends j {

    public h(Context context) {
        super(context);
    }
}
