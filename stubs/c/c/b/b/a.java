/*
 * Stand-in for EasyPermissions (shrunk member names), on the framework permission calls.
 */
package c.c.b.b;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class a {

    /**
     * hasPermissions: whether every given permission is granted.
     */
    public static boolean i(Context context, String... perms) {
        for (String perm : perms) {
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * somePermissionPermanentlyDenied: whether some permission is denied and has no rationale to
     * show, so asking again would not bring up the system prompt.
     */
    public static boolean w(Activity activity, List<String> perms) {
        for (String perm : perms) {
            if (activity.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED
                    && !activity.shouldShowRequestPermissionRationale(perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * onRequestPermissionsResult: splits the results into granted and denied and tells each
     * receiver that is a d.a.a.c_2: h with the granted ones, f with the denied ones, each only
     * when it is not empty.
     */
    public static void o(int requestCode, String[] perms, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int index = 0; index < perms.length; index++) {
            if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                granted.add(perms[index]);
            } else {
                denied.add(perms[index]);
            }
        }
        for (Object receiver : receivers) {
            if (receiver instanceof d.a.a.c_2) {
                if (!granted.isEmpty()) {
                    ((d.a.a.c_2) receiver).h(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((d.a.a.c_2) receiver).f(requestCode, denied);
                }
            }
        }
    }
}
