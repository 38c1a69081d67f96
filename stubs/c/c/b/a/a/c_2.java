/*
 * Stand-in for AdMob's AdListener (shrunk member names): every callback does nothing unless a
 * subclass overrides it.
 */
package c.c.b.a.a;

public class c_2 {

    /** The ad was closed. */
    public void a() {
    }

    /** The ad failed to load, with an error code. */
    public void b(int errorCode) {
    }

    /** The ad failed to load. */
    public void c(l error) {
    }

    /** The ad loaded. */
    public void f() {
    }

    /** The ad opened. */
    public void g() {
    }

    /** The ad was clicked. */
    public void h() {
    }
}
