// Stand-in for the Google Mobile Ads SDK, which is not served here: a value wrapped to be handed to the SDK.
package c.c.b.a.c;

public class b_2<T> {

    public final T a;

    public b_2(T value) {
        this.a = value;
    }
}
