/*
 * Stand-in for AdMob's RequestConfiguration; nothing reads its values here.
 */
package c.c.b.a.a;

import java.util.List;

public class o {

    public o(int tagForChildDirectedTreatment, int tagForUnderAgeOfConsent, String maxAdContentRating,
             List<String> testDeviceIds, Object extra) {
    }
}
