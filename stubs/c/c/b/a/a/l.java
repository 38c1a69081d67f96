/*
 * Stand-in for AdMob's LoadAdError.
 */
package c.c.b.a.a;

public class l {
}
