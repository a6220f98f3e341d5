// Stand-in for the Google Mobile Ads SDK, which is not served here: the start-up callback handed to wm2.
package c.c.b.a.e.a;

import android.content.Context;

public class co2 {

    public co2(do2 manager, Context context) {
    }
}
