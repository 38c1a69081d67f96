/*
 * Stand-in for AndroidX's DialogFragment (shrunk member names), built on the framework
 * android.app.DialogFragment.
 */
package androidx.fragment.app;

import android.app.FragmentManager;
import android.content.res.Resources;

public class DialogFragment extends android.app.DialogFragment {

    /**
     * show(FragmentManager, String).
     */
    public void Y(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /**
     * Dismisses the dialog; with allowStateLoss it may run after the host saved its state.
     * fromOnDismiss is not used here.
     */
    public void V(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    /**
     * The Resources of the host this fragment is attached to.
     */
    public Resources r() {
        return getResources();
    }
}
