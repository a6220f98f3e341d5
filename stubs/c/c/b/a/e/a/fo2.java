// Stand-in for the Google Mobile Ads SDK, which is not served here: tells a listener that start-up has ended.
package c.c.b.a.e.a;

public class fo2 implements Runnable {

    private final do2 manager;
    private final InitCompleteListener listener;

    public fo2(do2 manager, InitCompleteListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(manager.h);
    }
}
