/*
 * Stand-in for Material's BottomSheetBehavior (shrunk member names): it keeps a state for one
 * sheet view and tells its callback when M changes it. There is no dragging or animation.
 */
package com.google.android.material.bottomsheet;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class BottomSheetBehavior {

    /**
     * Stand-in for BottomSheetBehavior.BottomSheetCallback.
     */
    public abstract static class c {
        /** The sheet slid; offset runs from -1 (hidden) to 1 (expanded). */
        public abstract void a(View view, float slideOffset);

        /** The sheet's state changed, e.g. 1 dragging, 3 expanded, 4 collapsed. */
        public abstract void b(View view, int state);
    }

    private static final Map<View, BottomSheetBehavior> behaviors = new WeakHashMap<>();

    private final View view;
    private c callback;
    /** 4: collapsed, the starting state of a sheet. */
    private int state = 4;

    private BottomSheetBehavior(View view) {
        this.view = view;
    }

    /**
     * The behaviour of the given sheet view, the same one on each call for that view.
     */
    public static BottomSheetBehavior from(View view) {
        BottomSheetBehavior behavior = behaviors.get(view);
        if (behavior == null) {
            behavior = new BottomSheetBehavior(view);
            behaviors.put(view, behavior);
        }
        return behavior;
    }

    public void setBottomSheetCallback(c callback) {
        this.callback = callback;
    }

    /**
     * setState: a new state is kept and reported to the callback; the same state again is not.
     */
    public void M(int state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
        if (callback != null) {
            callback.b(view, state);
        }
    }
}
