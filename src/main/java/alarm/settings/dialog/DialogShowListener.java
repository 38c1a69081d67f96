/*
 * Show listener for SettingsDialog that works only through the dialog's public fields. It reads
 * rootView and writes bottomSheetBehavior, so rootView must be set before the dialog is shown.
 */
package alarm.settings.dialog;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Once the sheet shows, its behavior is kept on the dialog, expanded, and kept expanded by
 * ExpandOnStateChangeCallback.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final SettingsDialog owner;

    public DialogShowListener(SettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // BottomSheetBehavior.from throws IllegalArgumentException unless rootView is a
        // CoordinatorLayout child that carries a BottomSheetBehavior.
        owner.bottomSheetBehavior = BottomSheetBehavior.from(owner.rootView);
        owner.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // setBottomSheetCallback replaces any earlier callback, so showing the dialog again still
        // leaves a single callback.
        owner.bottomSheetBehavior.setBottomSheetCallback(new ExpandOnStateChangeCallback(owner, owner.bottomSheetBehavior));
    }
}
