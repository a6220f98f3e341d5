// Stand-in for the Google Mobile Ads SDK, which is not served here: the start-up status.
package c.c.b.a.e.a;

public class eo2 {

    public final do2 manager;

    public eo2(do2 manager) {
        this.manager = manager;
    }
}
