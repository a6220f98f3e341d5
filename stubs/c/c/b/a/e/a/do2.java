// Stand-in for the Google Mobile Ads SDK, which is not served here: its start-up singleton.
package c.c.b.a.e.a;

import android.content.Context;

import java.util.ArrayList;

public class do2 {

    private static do2 instance;

    /** Listeners waiting for start-up to end. */
    public final ArrayList<InitCompleteListener> a = new ArrayList<>();
    /** The lock over the start-up state. */
    public final Object b = new Object();
    public wm2 c_4;
    /** Start-up is running. */
    public boolean d;
    /** Start-up has ended. */
    public boolean e;
    public eo2 h;

    public static synchronized do2 e() {
        if (instance == null) {
            instance = new do2();
        }
        return instance;
    }

    /** The start-up status. */
    public eo2 a() {
        return h;
    }

    /** The SDK's version. */
    public String b() {
        // This is a fixed string, unlike the SDK, which reports its own version.
        return "stand-in-1";
    }

    public void d(Context context) {
        if (c_4 == null) {
            c_4 = new wm2();
        }
    }

    /** Ends start-up: tells each waiting listener once. */
    public class a_2 {

        public a_2(Object unused) {
        }

        public void a() {
            synchronized (b) {
                d = false;
                e = true;
                h = new eo2(do2.this);
                for (InitCompleteListener listener : a) {
                    listener.onInitializationComplete(h);
                }
                a.clear();
            }
        }
    }
}
