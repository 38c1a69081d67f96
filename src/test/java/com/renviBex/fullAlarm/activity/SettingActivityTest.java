/*
 * Robolectric tests for the settings screen click its rows, drive the dialogs each row opens, and
 * check three things: what is written to the "battery_status" preferences, what the row labels
 * show, and which activities or permission requests start. start() registers playable tones with
 * the shadow media player before each build. click() moves the main looper clock two seconds
 * forward before every click, because the screen ignores a second row click within a second.
 * open() and the small readers label() and checked() fetch dialogs and view state through the
 * activity field, so start() must run first.
 */
package com.renviBex.fullAlarm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renviBex.fullAlarm.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** J7-J12: the settings screen and the dialogs its rows open. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * The single permission the tone row checks, used both to grant or deny it on the application
     * shadow and to compare request contents.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * A picked tone URI; the shadow media player must know it, or no Ringtone can be built for it.
     */
    private static final Uri TONE = Uri.parse("content://media/internal/audio/media/7");

    /**
     * Set by start(); the helpers read views from it, so each new start() moves them to the new
     * instance.
     */
    private SettingActivity activity;

    /**
     * Read each time and not cached, so every call sees writes made by the screen or by the test.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("battery_status", Context.MODE_PRIVATE);
    }

    private SettingActivity start() {
        // Tones the media player can open, so that a Ringtone (and its title) can be had for them.
        for (Uri tone : new Uri[] {RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM), TONE}) {
            // ShadowMediaPlayer accepts only registered data sources, so both the default alarm
            // URI and TONE get an empty MediaInfo before the screen asks for their titles.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), tone),
                    new ShadowMediaPlayer.MediaInfo());
        }
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        return activity;
    }

    /** Clicks a view as a user would, a while after the previous click. */
    private static void click(View view) {
        // Two seconds is well past the one-second guard on row clicks, so every click() is taken
        // as a new user action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        // Runs the tasks the click posted, such as showing a dialog, before the test looks at the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a settings row and gives back the dialog it opened. */
    private Dialog open(int rowId) {
        click(activity.findViewById(rowId));
        // getLatestDialog returns the most recent dialog shown in the process, so the test asserts
        // that it is showing rather than trusting that the click opened a new one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private String label(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean checked(Dialog dialog, int id) {
        return ((RadioButton) dialog.findViewById(id)).isChecked();
    }

    /** J7: each row shows its stored value, or the default on a first run; the banner is hidden. */
    @Test
    public void rowsShowDefaultsThenStoredValues() {
        start();
        // Both tone labels keep a trailing space, so the exact string including it is compared.
        assertEquals("Default tone ", label(R.id.tv_selected_tone));
        assertEquals("No repeat", label(R.id.tv_repeat_value));
        assertEquals("No snooze", label(R.id.tv_snooze_value));
        assertEquals("Turn screen on", label(R.id.tv_selected_screen_status));
        assertEquals("Stay silent", label(R.id.tv_selected_silent_mode));
        assertEquals("No vibration", label(R.id.tv_selected_vibrate_mode));
        assertEquals("Disabled", label(R.id.tv_selected_notify_level));
        assertEquals("Stop during calls", label(R.id.tv_selected_alarm_on_call));
        // Runs the posted work before the banner is checked, since its visibility may be set after
        // setup.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.viewADS).getVisibility());

        // Writes a non-default value for every key, then a new start() shows that each row reads
        // its key on startup.
        prefs().edit().putBoolean("ALARM_NULL", true).putInt("selected_repeat_position", 2)
                .putInt("selected_snooze_position", 4).putBoolean("screen_status", false)
                .putBoolean("play_in_silent_mode", true).putBoolean("is_vibration_enabled", true)
                .putInt("battery_level", 80).putBoolean("play_on_call", true).commit();
        start();
        // ALARM_NULL set to true takes priority, so "None " is shown with no saved tone URI at
        // all.
        assertEquals("None ", label(R.id.tv_selected_tone));
        assertEquals("Repeat 2 times", label(R.id.tv_repeat_value));
        assertEquals("4 minutes", label(R.id.tv_snooze_value));
        assertEquals("Keep screen off", label(R.id.tv_selected_screen_status));
        assertEquals("Play alarm", label(R.id.tv_selected_silent_mode));
        assertEquals("Vibrate", label(R.id.tv_selected_vibrate_mode));
        assertEquals("80%", label(R.id.tv_selected_notify_level));
        assertEquals("Play during calls", label(R.id.tv_selected_alarm_on_call));
    }

    @Test
    public void backIconAndBackKeyOpenMainActivity() {
        // The back icon and the Back key must each finish the screen and start MainActivity.
        click(start().findViewById(R.id.ll_back_icon));
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // onKeyDown is called directly on a new instance, so the activity field now refers to this
        // second screen.
        start().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondRowClickWithinASecondIsIgnored() {
        start();
        // open() moves the clock two seconds forward, so this first row click is accepted.
        Dialog first = open(R.id.iv_alarm_vibrate);
        first.findViewById(R.id.btn_cancel).performClick();
        assertFalse(first.isShowing());
        // performClick without click() keeps the clock still, so this comes less than a second
        // after the previous row click and must be ignored.
        activity.findViewById(R.id.iv_alarm_silent).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No new dialog has been shown, so the latest one is still the dismissed vibrate dialog.
        assertSame(first, ShadowDialog.getLatestDialog());
        // open() moves the clock two seconds forward first, so the same row now opens its dialog.
        open(R.id.iv_alarm_silent);
    }

    /** J8: with the permission, the picker opens on the current tone and its result is kept. */
    @Test
    public void toneRowOpensThePickerAndItsResultIsStored() {
        // The permission is granted before start(), so the tone row opens the picker at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        click(start().findViewById(R.id.iv_alarm_tone));
        // The picker is started for a result, and receiveResult later sends the answer back with
        // the same intent.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        Intent intent = picker.intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, intent.getAction());
        assertEquals(RingtoneManager.TYPE_ALARM, intent.getIntExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, 0));
        assertTrue(intent.getBooleanExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false));
        assertTrue(intent.getBooleanExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, false));
        // On a first run with nothing stored, the picker starts on the system default alarm URI.
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM),
                intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI));

        // An OK result carrying TONE must store its string form and clear ALARM_NULL.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, TONE));
        assertEquals(TONE.toString(), prefs().getString("SAVED_ALARM_TONE", null));
        assertFalse(prefs().getBoolean("ALARM_NULL", true));
        // The asserted "7" matches the last path segment of TONE.
        assertEquals("7", label(R.id.tv_selected_tone));

        // A cancelled pick with no data must leave the stored tone and flag as they were.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertEquals(TONE.toString(), prefs().getString("SAVED_ALARM_TONE", null));
        assertFalse(prefs().getBoolean("ALARM_NULL", true));

        // The next pick starts on the stored tone; "Silent" comes back without a URI.
        click(start().findViewById(R.id.iv_alarm_tone));
        // The last start() replaced the activity, so this reads the intent from the new screen.
        intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TONE, intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI));
        // An OK result with no picked URI means the user chose Silent, and this sets ALARM_NULL to
        // true.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, new Intent());
        assertTrue(prefs().getBoolean("ALARM_NULL", false));
        start();
        // A new start() shows the silent choice survives a restart as "None ".
        assertEquals("None ", label(R.id.tv_selected_tone));
    }

    @Test
    public void withoutThePermissionItIsAskedForOrExplainedFirst() {
        // The permission has not been granted and no rationale is wanted, so the click asks the
        // system directly.
        click(start().findViewById(R.id.iv_alarm_tone));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The same request code 0 is passed to onRequestPermissionsResult below.
        assertEquals(0, request.requestCode);
        assertEquals(STORAGE[0], request.requestedPermissions[0]);

        // The user allows it in the system prompt: the picker opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // The test grants the permission itself, because calling the callback changes nothing in
        // the shadow.
        activity.onRequestPermissionsResult(0, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        // Denying it again and starting a new screen sets up the rationale path.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        start();
        // With a rationale wanted, the screen must explain first instead of asking.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        click(activity.findViewById(R.id.iv_alarm_tone));
        // A new activity has a new shadow, so null proves this click made no request.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This needs permission to access", shadowOf(rationale).getMessage().toString());
        // The positive button of the rationale leads to the real system request.
        click(rationale.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Denied again while the system would still ask: no app-settings dialog.
        activity.onRequestPermissionsResult(0, STORAGE, new int[] {PackageManager.PERMISSION_DENIED});
        // A denial while the rationale flag is still true must show no further alert dialog.
        assertSame(rationale, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void permanentlyDeniedShowsTheAppSettingsDialog() {
        // The rationale flag defaults to false, so after a denial the system would not ask again.
        click(start().findViewById(R.id.iv_alarm_tone));
        // A denial with no rationale wanted is treated as permanent and leads to the app-settings
        // dialog.
        activity.onRequestPermissionsResult(0, STORAGE, new int[] {PackageManager.PERMISSION_DENIED});
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(settings.isShowing());
        assertEquals(activity.getString(R.string.title_settings_dialog), shadowOf(settings).getTitle().toString());
        click(settings.getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, page.intent.getAction());
        // The settings page must open on this app's own details, given as a "package" URI.
        assertEquals(Uri.fromParts("package", activity.getPackageName(), null), page.intent.getData());
        assertEquals(16061, page.requestCode);
    }

    /** J9: the volume dialog follows the alarm stream; Done sets it, Cancel and Back do not. */
    @Test
    public void volumeDialogSetsTheAlarmStreamVolume() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Flags 0 sets the alarm stream without showing any system volume UI.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 5, 0);
        start();
        // Robolectric's audio shadow has a default maximum of 7, and the percentages fit progress
        // times 100 divided by 7 with the fraction dropped: 5 gives 71.
        assertEquals("71%", label(R.id.tv_saved_volume));
        Dialog dialog = open(R.id.iv_alarm_volume);
        SeekBar ruler = dialog.findViewById(R.id.seekbar_volume);
        SeekBar thumb = dialog.findViewById(R.id.seekbar_only_thumb);
        TextView level = dialog.findViewById(R.id.tv_volume_level);
        assertEquals(5, thumb.getProgress());
        // The dialog's text puts a space before "%", but the row label does not.
        assertEquals("71 %", level.getText().toString());
        // The two bars stay in step in both directions: 3 gives 300 / 7 = 42.86, shown as 42 %, so
        // the value is cut off and not rounded.
        thumb.setProgress(3);
        assertEquals(3, ruler.getProgress());
        assertEquals("42 %", level.getText().toString());
        ruler.setProgress(6);
        assertEquals(6, thumb.getProgress());
        assertEquals("85 %", level.getText().toString());
        click(dialog.findViewById(R.id.btn_done));
        assertFalse(dialog.isShowing());
        // Done writes the bar's value to the alarm stream and updates the row to 85%.
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals("85%", label(R.id.tv_saved_volume));

        dialog = open(R.id.iv_alarm_volume);
        ((SeekBar) dialog.findViewById(R.id.seekbar_volume)).setProgress(1);
        // Cancel must close the dialog without applying the progress of 1.
        click(dialog.findViewById(R.id.btn_cancel));
        assertFalse(dialog.isShowing());
        dialog = open(R.id.iv_alarm_volume);
        ((SeekBar) dialog.findViewById(R.id.seekbar_volume)).setProgress(1);
        // The Back key is sent to the dialog itself, and idle() lets the dismissal finish.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Neither Cancel nor Back changed the stream or the label, so both still show 6 and 85%.
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals("85%", label(R.id.tv_saved_volume));
    }

    /** J10: repeat on with snooze off turns snooze on too, and the labels follow. */
    @Test
    public void repeatChoiceIsStoredAndTurnsSnoozeOn() {
        start();
        Dialog dialog = open(R.id.iv_alarm_repeat);
        // With nothing stored, the dialog opens on no repeat.
        assertTrue(checked(dialog, R.id.rb_norepeat));
        click(dialog.findViewById(R.id.rb_repeat_three));
        assertFalse(checked(dialog, R.id.rb_norepeat));
        click(dialog.findViewById(R.id.btn_done));
        assertFalse(dialog.isShowing());
        // For repeat, the stored position and the count are the same, 3.
        assertEquals(3, prefs().getInt("selected_repeat_position", 0));
        assertEquals(3, prefs().getInt("repeat_times_value", 0));
        // Snooze was off, so turning repeat on forces snooze to position 1, a one-minute value.
        assertEquals(1, prefs().getInt("selected_snooze_position", 0));
        assertEquals(1, prefs().getInt("snooze_duration_value", 0));
        assertEquals("Repeat 3 times", label(R.id.tv_repeat_value));
        assertEquals("1 minute", label(R.id.tv_snooze_value));
    }

    @Test
    public void repeatAndSnoozeAreBothOffOrBothOn() {
        start();
        Dialog dialog = open(R.id.iv_alarm_snooze);
        assertTrue(checked(dialog, R.id.rb_nosnooze));
        click(dialog.findViewById(R.id.rb_snoozefive));
        click(dialog.findViewById(R.id.btn_done));
        assertEquals(5, prefs().getInt("snooze_duration_value", 0));
        // Turning snooze on while repeat is off sets repeat to a count of 1.
        assertEquals(1, prefs().getInt("repeat_times_value", 0));
        assertEquals("Repeat 1 time", label(R.id.tv_repeat_value));
        assertEquals("5 minutes", label(R.id.tv_snooze_value));

        dialog = open(R.id.iv_alarm_repeat);
        // The dialog opens on the repeat count that snooze forced, showing it reads the stored
        // value.
        assertTrue(checked(dialog, R.id.rb_repeat_one));
        click(dialog.findViewById(R.id.rb_repeat_two));
        click(dialog.findViewById(R.id.btn_done));
        assertEquals(2, prefs().getInt("repeat_times_value", 0));
        // Changing repeat while snooze is on leaves the snooze duration unchanged.
        assertEquals(5, prefs().getInt("snooze_duration_value", 0));

        dialog = open(R.id.iv_alarm_snooze);
        assertTrue(checked(dialog, R.id.rb_snoozefive));
        click(dialog.findViewById(R.id.rb_nosnooze));
        click(dialog.findViewById(R.id.btn_done));
        // Defaults of -1 make sure these zeros were written, and not just missing keys.
        assertEquals(0, prefs().getInt("selected_repeat_position", -1));
        assertEquals(0, prefs().getInt("repeat_times_value", -1));
        assertEquals(0, prefs().getInt("snooze_duration_value", -1));
        assertEquals("No repeat", label(R.id.tv_repeat_value));
        assertEquals("No snooze", label(R.id.tv_snooze_value));

        // Only the snooze position is written directly, so snooze looks on while repeat is off.
        prefs().edit().putInt("selected_snooze_position", 2).commit();
        dialog = open(R.id.iv_alarm_repeat);
        // Done with no repeat forces snooze off as well, even though the repeat choice did not
        // change.
        click(dialog.findViewById(R.id.btn_done));
        assertEquals(0, prefs().getInt("selected_snooze_position", -1));
        assertEquals("No snooze", label(R.id.tv_snooze_value));
    }

    /** J11: each yes/no row opens on its stored value and Done stores the other one. */
    @Test
    public void yesNoRowsStoreTheChoiceAndTheLabel() {
        // Each row gives the row to click, its radio group, its label, the label for a true value
        // and the label for a false value.
        int[][] rows = {
            {R.id.iv_alarm_screenstatus, R.id.rg_screenstatus, R.id.tv_selected_screen_status,
                R.string.ss_settings_enabled, R.string.ss_settings_disabled},
            {R.id.iv_alarm_silent, R.id.rg_silentmode, R.id.tv_selected_silent_mode,
                R.string.silent_text_settings_enabled, R.string.silent_text_settings_disabled},
            {R.id.iv_alarm_vibrate, R.id.rg_vibrate, R.id.tv_selected_vibrate_mode,
                R.string.vibrate_settings_enabled, R.string.vibrate_settings_disabled},
            {R.id.iv_alarm_oncall, R.id.rg_alarm_on_call, R.id.tv_selected_alarm_on_call,
                R.string.alarmoncall_settings_type_one, R.string.alarmoncall_settings_type_two},
        };
        // Preference keys in the same order as rows.
        String[] keys = {"screen_status", "play_in_silent_mode", "is_vibration_enabled", "play_on_call"};
        start();
        for (int i = 0; i < rows.length; i++) {
            int[] row = rows[i];
            // Both starting values are tried, so each row is flipped from false to true and from
            // true to false.
            for (boolean stored : new boolean[] {false, true}) {
                prefs().edit().putBoolean(keys[i], stored).commit();
                Dialog dialog = open(row[0]);
                RadioGroup group = dialog.findViewById(row[1]);
                // The group's first child stands for true and the second for false.
                assertTrue(keys[i], ((RadioButton) group.getChildAt(stored ? 0 : 1)).isChecked());
                // Clicks the other choice, so Done must store the opposite of stored.
                click(group.getChildAt(stored ? 1 : 0));
                click(dialog.findViewById(R.id.btn_done));
                assertFalse(dialog.isShowing());
                assertEquals(keys[i], !stored, prefs().getBoolean(keys[i], stored));
                // The new value is !stored, so a stored true now shows the false label in row[4].
                assertEquals(activity.getString(stored ? row[4] : row[3]), label(row[2]));
            }
            // A group with nothing checked must store false when Done is pressed.
            Dialog dialog = open(row[0]);
            ((RadioGroup) dialog.findViewById(row[1])).clearCheck();
            click(dialog.findViewById(R.id.btn_done));
            assertFalse(dialog.isShowing());
            assertFalse(keys[i], prefs().getBoolean(keys[i], true));
        }
    }

    /** J12: the notify level is set with the bar, plus and minus, within 1 to 99, and off stores 0. */
    @Test
    public void notifyLevelIsSetWithinOneTo99AndOffStoresZero() {
        start();
        Dialog dialog = open(R.id.iv_alarm_notify);
        // The bar container is hidden while "do not notify" is checked and shown for "notify me".
        View bar = dialog.findViewById(R.id.ll_seekbar_level);
        SeekBar seek = dialog.findViewById(R.id.seekbar_battery_level);
        TextView level = dialog.findViewById(R.id.tv_battery_level_set);
        assertTrue(checked(dialog, R.id.donot_notify));
        assertEquals(View.GONE, bar.getVisibility());
        click(dialog.findViewById(R.id.notify_me));
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Switching on from 0 starts the bar at 1, its lowest value.
        assertEquals(1, seek.getProgress());
        assertEquals("1 %", level.getText().toString());
        // Minus at 1 stays at 1.
        click(dialog.findViewById(R.id.btn_minus));
        assertEquals(1, seek.getProgress());
        click(dialog.findViewById(R.id.btn_plus));
        assertEquals("2 %", level.getText().toString());
        // Starting from 98, the first plus gives 99 and the second is capped there.
        seek.setProgress(98);
        click(dialog.findViewById(R.id.btn_plus));
        click(dialog.findViewById(R.id.btn_plus));
        assertEquals(99, seek.getProgress());
        assertEquals("99 %", level.getText().toString());
        click(dialog.findViewById(R.id.btn_done));
        // Done stores the bar value, and the row shows it without a space before "%".
        assertEquals(99, prefs().getInt("battery_level", 0));
        assertEquals("99%", label(R.id.tv_selected_notify_level));

        dialog = open(R.id.iv_alarm_notify);
        // The dialog opens on the stored 99 with "notify me" checked.
        assertTrue(checked(dialog, R.id.notify_me));
        assertEquals(99, ((SeekBar) dialog.findViewById(R.id.seekbar_battery_level)).getProgress());
        click(dialog.findViewById(R.id.donot_notify));
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_seekbar_level).getVisibility());
        click(dialog.findViewById(R.id.btn_done));
        // Choosing "do not notify" stores 0, which the row shows as "Disabled".
        assertEquals(0, prefs().getInt("battery_level", -1));
        assertEquals("Disabled", label(R.id.tv_selected_notify_level));

        // The bar's left end is 1, so "Notify me" never stores 0, which reads as off.
        dialog = open(R.id.iv_alarm_notify);
        click(dialog.findViewById(R.id.notify_me));
        ((SeekBar) dialog.findViewById(R.id.seekbar_battery_level)).setProgress(0);
        click(dialog.findViewById(R.id.btn_done));
        // Even after setProgress(0), the stored value and the label come out as 1.
        assertEquals(1, prefs().getInt("battery_level", 0));
        assertEquals("1%", label(R.id.tv_selected_notify_level));
    }
}
