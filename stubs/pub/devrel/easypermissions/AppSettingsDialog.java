/*
 * Stand-in for EasyPermissions' AppSettingsDialog: an android.app.AlertDialog
 * whose positive button opens this app's system settings page for result.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsDialog {

    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Activity host;
    private final int theme;
    private final String rationale;
    private final String title;
    private final String positiveButton;
    private final String negativeButton;
    private final int requestCode;
    private final int intentFlags;

    public AppSettingsDialog(Object host, int theme, String rationale, String title, String positiveButton,
               String negativeButton, int requestCode, int intentFlags, Object extra) {
        // A host that is not an Activity fails this cast; EasyPermissions also accepts a Fragment.
        this.host = (Activity) host;
        this.theme = theme;
        this.rationale = rationale;
        this.title = title;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.requestCode = requestCode;
        this.intentFlags = intentFlags;
    }

    /**
     * A theme of 0 or -1 gives the default dialog theme.
     */
    public void show() {
        // The dialog is shown directly on the host; EasyPermissions starts its own holder
        // activity, which shows the dialog and passes the result back.
        new AlertDialog.Builder(host, theme)
                .setTitle(title)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(positiveButton, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", host.getPackageName(), null));
                    intent.addFlags(intentFlags);
                    host.startActivityForResult(intent, requestCode);
                })
                .setNegativeButton(negativeButton, null)
                .show();
    }
}
