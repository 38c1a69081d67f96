/*
 * Stand-in for AdMob's AdRequest, made by its Builder: new e.a().a().
 */
package c.c.b.a.a;

public class e {

    /**
     * Stand-in for AdRequest.Builder.
     */
    public static class a {

        /** build. */
        public e a() {
            return new e();
        }
    }
}
