// Stand-in for the Google Mobile Ads SDK, which is not served here: the mediation adapter creator handed to wm2.
package c.c.b.a.e.a;

public class cb {
}
