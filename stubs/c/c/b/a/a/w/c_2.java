/*
 * Stand-in for AdMob's OnInitializationCompleteListener.
 */
package c.c.b.a.a.w;

public interface c_2 {

    /** The SDK has started. */
    void a(b_2 status);
}
