// Stand-in for the Google Mobile Ads SDK, which is not served here: a loaded banner.
package c.c.b.a.e.a;

import android.os.RemoteException;

public class gm2 {

    public boolean paused;
    public boolean destroyed;

    public void destroy() throws RemoteException {
        destroyed = true;
    }

    /** Pause. */
    public void l() throws RemoteException {
        paused = true;
    }

    /** Resume. */
    public void A() throws RemoteException {
        paused = false;
    }
}
