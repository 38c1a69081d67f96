/*
 * Stand-in for AndroidX's NotificationCompat: its Builder, built on the framework
 * Notification.Builder, and the priority constant the code uses.
 */
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

public class NotificationCompat {

    public static final int PRIORITY_MAX = 2;

    public static class Builder {

        /** Notification whose sound, audioStreamType and audioAttributes build() carries over. */
        public Notification mNotification = new Notification();

        private final Context context;
        private final String channelId;
        private int smallIcon;
        private PendingIntent contentIntent;
        private RemoteViews contentView;
        private int priority;
        private boolean ongoing;
        private CharSequence title;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
        }

        public Builder setSmallIcon(int icon) {
            this.smallIcon = icon;
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            this.ongoing = ongoing;
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            this.contentIntent = intent;
            return this;
        }

        public Builder setCustomContentView(RemoteViews contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Notification build() {
            Notification notification = new Notification.Builder(context, channelId)
                    .setSmallIcon(smallIcon)
                    .setContentIntent(contentIntent)
                    .setCustomContentView(contentView)
                    .setContentTitle(title)
                    .setPriority(priority)
                    .setOngoing(ongoing)
                    .build();
            // Only the sound fields of mNotification are copied, and other fields set on it, such
            // as vibrate or flags, are lost here, unlike AndroidX, whose build reads
            // mNotification's fields.
            notification.sound = mNotification.sound;
            notification.audioStreamType = mNotification.audioStreamType;
            notification.audioAttributes = mNotification.audioAttributes;
            return notification;
        }
    }
}
