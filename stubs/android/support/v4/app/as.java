// Stand-in for the support library's NotificationCompat.Builder: wraps Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class as {
    private final Notification.Builder builder;

    public as(Context context) {
        builder = new Notification.Builder(context);
    }

    public as a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public as b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    public as c(CharSequence ticker) {
        builder.setTicker(ticker);
        return this;
    }

    public as a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    public as a(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    public as a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    public as a(Uri sound) {
        builder.setSound(sound);
        return this;
    }

    public as a(int argb, int onMs, int offMs) {
        builder.setLights(argb, onMs, offMs);
        return this;
    }

    public as a(long[] pattern) {
        builder.setVibrate(pattern);
        return this;
    }

    public Notification a() {
        return builder.build();
    }
}
