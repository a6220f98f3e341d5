// Stand-in for the Google Mobile Ads SDK, which is not served here: holds the flag reader.
package c.c.b.a.e.a;

public class ol2 {

    public static final ol2 j = new ol2();

    public final l0 f = new l0();
}
