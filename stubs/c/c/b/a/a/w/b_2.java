/*
 * Stand-in for AdMob's InitializationStatus.
 */
package c.c.b.a.a.w;

public class b_2 {
}
