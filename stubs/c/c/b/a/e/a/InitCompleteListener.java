// Stand-in for the Google Mobile Ads SDK, which is not served here: what is told when start-up ends.
package c.c.b.a.e.a;

public interface InitCompleteListener {

    void onInitializationComplete(eo2 status);
}
