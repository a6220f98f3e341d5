// Stand-in for the Google Mobile Ads SDK, which is not served here: the settings manager. Start-up ends on the main
// thread, with no server asked.
package c.c.b.a.e.a;

import android.os.RemoteException;

import c.c.b.a.c.b_2;

public class wm2 {

    private do2.a_2 onStarted;

    public void n1(do2.a_2 onStarted) throws RemoteException {
        this.onStarted = onStarted;
    }

    public void D2(cb adapterCreator) throws RemoteException {
    }

    public void w0() throws RemoteException {
        gl.b.post(onStarted::a);
    }

    public void z6(String appId, b_2<co2> callback) throws RemoteException {
    }
}
