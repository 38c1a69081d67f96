/*
 * A plain SeekBar subclass with only the two-argument constructor, the one that layout inflation
 * calls.
 */
package com.renviBex.fullAlarm.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Seek bar of the volume section in AlarmSettingsDialog; layouts inflate it by this name.
 */
public class RulerSeekBar extends SeekBar {

    public RulerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
