/*
 * Stand-in for EasyPermissions' PermissionHelper for an Activity, on the framework permission
 * calls and an android.app.AlertDialog.
 */
package pub.devrel.easypermissions.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class PermissionHelper {

    private final Activity host;

    private PermissionHelper(Activity host) {
        this.host = host;
    }

    public static PermissionHelper newInstance(Activity host) {
        return new PermissionHelper(host);
    }

    public Activity getHost() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public boolean shouldShowRequestPermissionRationale(String perm) {
        return host.shouldShowRequestPermissionRationale(perm);
    }

    public void directRequestPermissions(int requestCode, String... perms) {
        host.requestPermissions(perms, requestCode);
    }

    /**
     * A dialog with the rationale; the positive button requests
     * the permissions, the negative one only closes it. A theme of 0 or -1 gives the default one.
     */
    public void showRequestPermissionRationale(String rationale, String positiveButton, String negativeButton, int theme, int requestCode,
                  String... perms) {
        // Built directly on the host; EasyPermissions shows a RationaleDialogFragment instead.
        new AlertDialog.Builder(host, theme)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(positiveButton, (dialog, which) -> directRequestPermissions(requestCode, perms))
                .setNegativeButton(negativeButton, null)
                .show();
    }
}
