/*
 * Click handler on MainNotification that opens MainActivity and then finishes MainNotification, so
 * that back from the main screen does not return to the notification screen.
 */
package app.alarm.banner;

import android.content.Intent;
import android.view.View;

import com.renviBex.fullAlarm.activity.MainActivity;
import com.renviBex.fullAlarm.activity.MainNotification;

public final class NotificationToMainListener implements View.OnClickListener {
    public final MainNotification notificationScreen;

    @Override
    public final void onClick(View view) {
        MainNotification context = this.notificationScreen;
        // The intent is explicit by class and carries no extras.
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
        context.finish();
    }

    public NotificationToMainListener(MainNotification notificationScreen) {
        this.notificationScreen = notificationScreen;
    }
}
