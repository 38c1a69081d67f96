/*
 * Stand-in for AndroidX's NotificationCompat.Builder (shrunk member names), built on the framework
 * Notification.Builder.
 */
package b.i.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

public class i {

    /** Notification whose icon, sound, audioStreamType and audioAttributes a() carries over. */
    public Notification l = new Notification();
    /** Content intent. */
    public PendingIntent e;
    /** Custom content view. */
    public RemoteViews i;
    /** Priority. */
    public int f_3;

    private final Context context;
    private final String channelId;
    private boolean ongoing;
    private CharSequence title;

    public i(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** setOngoing. */
    public i b(boolean ongoing) {
        this.ongoing = ongoing;
        return this;
    }

    /** setContentTitle. */
    public i c(CharSequence title) {
        this.title = title;
        return this;
    }

    /** build. */
    public Notification a() {
        Notification notification = new Notification.Builder(context, channelId)
                .setSmallIcon(l.icon)
                .setContentIntent(e)
                .setCustomContentView(i)
                .setContentTitle(title)
                .setPriority(f_3)
                .setOngoing(ongoing)
                .build();
        notification.sound = l.sound;
        notification.audioStreamType = l.audioStreamType;
        notification.audioAttributes = l.audioAttributes;
        return notification;
    }
}
