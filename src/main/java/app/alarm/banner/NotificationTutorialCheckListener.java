/*
 * Keeps MainNotification's tutorial checkbox and the is_tutorial_checked preference in step with
 * each check change, writing the preference with commit() at once.
 */
package app.alarm.banner;

import android.widget.CompoundButton;

import com.renviBex.fullAlarm.activity.MainNotification;

public final class NotificationTutorialCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MainNotification notificationScreen;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        MainNotification context = this.notificationScreen;
        // Copies the new state onto tutorialCheckBox; setChecked() with the value the box already
        // holds calls no listener again.
        context.tutorialCheckBox.setChecked(isChecked);
        context.editor.putBoolean("is_tutorial_checked", isChecked);
        context.editor.commit();
    }

    public NotificationTutorialCheckListener(MainNotification notificationScreen) {
        this.notificationScreen = notificationScreen;
    }
}
