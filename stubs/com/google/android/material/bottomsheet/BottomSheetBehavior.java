/*
 * Stand-in for Material's BottomSheetBehavior: it keeps a state for one sheet view and tells its
 * callback when setState changes it. There is no dragging or animation.
 */
package com.google.android.material.bottomsheet;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class BottomSheetBehavior {

    /**
     * Stand-in for BottomSheetBehavior.BottomSheetCallback.
     */
    public abstract static class BottomSheetCallback {
        /** The sheet slid; offset runs from -1 (hidden) to 1 (expanded). */
        public abstract void onSlide(View view, float slideOffset);

        /** The sheet's state changed. */
        public abstract void onStateChanged(View view, int state);
    }

    public static final int STATE_DRAGGING = 1;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;

    private static final Map<View, BottomSheetBehavior> behaviors = new WeakHashMap<>();

    private final View view;
    private BottomSheetCallback callback;
    /** A sheet starts collapsed. */
    private int state = STATE_COLLAPSED;

    private BottomSheetBehavior(View view) {
        this.view = view;
    }

    /**
     * The behaviour of the given sheet view, the same one on each call for that view.
     */
    public static BottomSheetBehavior from(View view) {
        // Any view gets a behaviour here, kept in a weak map; Material's from throws
        // IllegalArgumentException when the view is not a CoordinatorLayout child with a
        // BottomSheetBehavior.
        BottomSheetBehavior behavior = behaviors.get(view);
        if (behavior == null) {
            behavior = new BottomSheetBehavior(view);
            behaviors.put(view, behavior);
        }
        return behavior;
    }

    public void setBottomSheetCallback(BottomSheetCallback callback) {
        this.callback = callback;
    }

    /**
     * setState: a new state is kept and reported to the callback; the same state again is not.
     */
    public void setState(int state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
        if (callback != null) {
            callback.onStateChanged(view, state);
        }
    }
}
