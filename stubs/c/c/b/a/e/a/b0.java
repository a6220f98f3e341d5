// Stand-in for the Google Mobile Ads SDK, which is not served here: a start-up flag.
package c.c.b.a.e.a;

public class b0<T> {

    final T value;

    public b0(T value) {
        this.value = value;
    }
}
