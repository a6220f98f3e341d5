// Stand-in for the Google Mobile Ads SDK, which is not served here: the banner's manager.
package c.c.b.a.e.a;

public class yn2 {

    /** The loaded banner; null until one is loaded. */
    public gm2 h;
}
