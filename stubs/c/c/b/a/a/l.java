// Stand-in for the Google Mobile Ads SDK, which is not served here: the interstitial. Loading ends, and a shown ad
// closes, on the main thread, with no server asked.
package c.c.b.a.a;

import android.content.Context;

import c.c.b.a.e.a.gl;

public class l {

    private String adUnitId;
    private c_2 listener;
    private boolean loaded;

    public l(Context context) {
    }

    public void c(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void b(c_2 listener) {
        this.listener = listener;
    }

    public void a(e request) {
        gl.b.post(() -> {
            loaded = true;
            listener.z();
        });
    }

    /** Shows the loaded ad, which the user then closes. */
    public void e() {
        if (loaded) {
            loaded = false;
            gl.b.post(listener::f);
        }
    }
}
