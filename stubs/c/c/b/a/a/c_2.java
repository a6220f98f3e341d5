// Stand-in for the Google Mobile Ads SDK, which is not served here: the ad listener.
package c.c.b.a.a;

public interface c_2 {

    /** The ad is loaded. */
    void z();

    /** The ad is closed. */
    void f();
}
