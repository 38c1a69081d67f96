package alarm.settings.dialog;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Keeps the behavior it is attached to so that each state change acts on that same sheet.
 */
public class ExpandOnStateChangeCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final BottomSheetBehavior behavior;

    /**
     * Slide offsets are ignored here; only state changes in onStateChanged matter.
     */
    @Override
    public void onSlide(View view, float slideOffset) {
    }

    public ExpandOnStateChangeCallback(SettingsDialog dialog, BottomSheetBehavior bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }

    // Keeps the sheet expanded as soon as the user starts dragging it
    @Override
    public void onStateChanged(View view, int state) {
        if (state == BottomSheetBehavior.STATE_DRAGGING) {
            this.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
