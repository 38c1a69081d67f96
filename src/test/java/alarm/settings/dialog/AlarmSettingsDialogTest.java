/*
 * Drives AlarmSettingsDialog through the static SettingActivity.volumeDialog, choosing each
 * section through SettingsState.dialogType. After each save it checks the stored repeat and snooze
 * values and the settings screen's texts.
 */
package alarm.settings.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import alarm.settings.state.SettingsState;

import com.renviBex.fullAlarm.R;
import com.renviBex.fullAlarm.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** AlarmSettingsDialog's repeat and snooze sections (the settings screen shows it for volume only). */
@RunWith(RobolectricTestRunner.class)
public class AlarmSettingsDialogTest {

    /**
     * The section is passed through the static dialogType, so it must be set before show. Each
     * idle lets the fragment transaction, and then the done click's work, run before the next
     * step.
     */
    private static void pickAndSave(SettingActivity activity, int section, int option) {
        SettingsState.dialogType = section;
        SettingActivity.volumeDialog.show(activity.getSupportFragmentManager(), "NewDialog");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(option).performClick();
        dialog.findViewById(R.id.btn_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void repeatThreeSetsRepeatAndSnoozeThreeSetsSnooze() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SharedPreferences prefs = activity.getSharedPreferences("battery_status", Context.MODE_PRIVATE);
        pickAndSave(activity, 2, R.id.rb_repeat_three);
        assertEquals(3, prefs.getInt("repeat_times_value", 0));
        // Snooze reads 1 after a repeat-only save, not the read's default of 0, so a snooze value
        // was already stored by then.
        assertEquals(1, prefs.getInt("snooze_duration_value", 0));
        pickAndSave(activity, 3, R.id.rb_snoozethree);
        // The second save changes only snooze; the repeat count from the first save stays 3.
        assertEquals(3, prefs.getInt("repeat_times_value", 0));
        assertEquals(3, prefs.getInt("snooze_duration_value", 0));
        assertEquals("Repeat 3 times", SettingActivity.repeatDisplay.getText().toString());
        assertEquals("3 minutes", SettingActivity.snoozeDisplay.getText().toString());
    }
}
