// Stand-in for the Google Mobile Ads SDK, which is not served here: the banner base view.
package c.c.b.a.a;

import android.content.Context;
import android.widget.FrameLayout;

import c.c.b.a.e.a.gm2;
import c.c.b.a.e.a.yn2;

public class j extends FrameLayout {

    public final yn2 b = new yn2();
    private String adUnitId;
    private f adSize;

    public j(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        // This overwrites silently, unlike the SDK's banner, which throws on a second set.
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(f adSize) {
        this.adSize = adSize;
    }

    public f getAdSize() {
        return adSize;
    }

    /** Loads a banner: no server is asked, the loaded banner stands in the manager at once. */
    public void a(e request) {
        b.h = new gm2();
    }
}
