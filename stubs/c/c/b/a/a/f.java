// Stand-in for the Google Mobile Ads SDK, which is not served here: an ad size.
package c.c.b.a.a;

public class f {

    /** No size. */
    public static final f q = new f(0, 0);

    private final int width;
    private final int height;
    public boolean d;

    public f(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
