/*
 * Stand-in for EasyPermissions, on the framework permission calls.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class EasyPermissions {

    public interface PermissionCallbacks {

        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /**
     * Whether every given permission is granted.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether some permission is denied and has no rationale to
     * show, so asking again would not bring up the system prompt.
     */
    public static boolean somePermissionPermanentlyDenied(Activity activity, List<String> perms) {
        for (String perm : perms) {
            // A granted permission never counts here; EasyPermissions checks only that no
            // rationale is to be shown.
            if (activity.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED
                    && !activity.shouldShowRequestPermissionRationale(perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Splits the results into granted and denied and tells each
     * receiver that is PermissionCallbacks: onPermissionsGranted with the granted ones,
     * onPermissionsDenied with the denied ones, each only when it is not empty.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int index = 0; index < perms.length; index++) {
            if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                granted.add(perms[index]);
            } else {
                denied.add(perms[index]);
            }
        }
        // No annotated methods run here; EasyPermissions also calls the receiver's
        // @AfterPermissionGranted method for this request code once nothing is denied.
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
        }
    }
}
