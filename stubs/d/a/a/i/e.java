/*
 * Stand-in for EasyPermissions' PermissionHelper for an Activity (shrunk member names), on the
 * framework permission calls and an android.app.AlertDialog.
 */
package d.a.a.i;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class e {

    /** The host activity. */
    public Object a_4;

    private e(Activity host) {
        this.a_4 = host;
    }

    /** newInstance. */
    public static e c(Activity host) {
        return new e(host);
    }

    /** getContext. */
    public Context b() {
        return (Activity) a_4;
    }

    /** shouldShowRequestPermissionRationale. */
    public boolean d(String perm) {
        return ((Activity) a_4).shouldShowRequestPermissionRationale(perm);
    }

    /** directRequestPermissions. */
    public void a(int requestCode, String... perms) {
        ((Activity) a_4).requestPermissions(perms, requestCode);
    }

    /**
     * showRequestPermissionRationale: a dialog with the rationale; the positive button requests
     * the permissions, the negative one only closes it. A theme of 0 or -1 gives the default one.
     */
    public void e(String rationale, String positiveButton, String negativeButton, int theme, int requestCode,
                  String... perms) {
        new AlertDialog.Builder(b(), theme)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(positiveButton, (dialog, which) -> a(requestCode, perms))
                .setNegativeButton(negativeButton, null)
                .show();
    }
}
