package com.ralbelix.extras.core.reminder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.util.Log;

/**
 * Subclasses choose the activity the notification opens and its icon. Title and text come from the
 * alarm intent.
 */
public abstract class AlarmReceiver extends BroadcastReceiver {
    // ------------------------------ FIELDS ------------------------------

    private static final String TAG = AlarmReceiver.class.getName();

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Log.d(TAG, "Received!");
        showNotification(context,intent);
    }

    // -------------------------- METHODS --------------------------

    private void showNotification(final Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder b = new Notification.Builder(context);

        Intent notificationIntent = new Intent(context,getTargetActivity());
        // Together these bring an existing instance of the target activity forward instead of
        // stacking a new one.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // These extras are set by ReminderConfig.scheduleReminder. Either one is null if absent.
        String desc = intent.getStringExtra(ReminderConfig.KEY_DESCRIPTION);
        String title = intent.getStringExtra(ReminderConfig.KEY_TITLE);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // intent each time.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        long[] pattern = new long[]{0L, 500L, 500L, 500L, 500L, 500L, 500L, 500L, 500L, 500L, 500L};


        Notification n = b.setContentText(desc)
                .setContentTitle(title)
                .setTicker(desc)
                .setSmallIcon(getIconResId())
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setLights(0xFF00FFFF,1000,500)
                .setVibrate(pattern)
                .build();


        // The fixed id 1 means each reminder replaces the previous notification instead of adding
        // another.
        notificationManager.notify(1, n);
    }

    public abstract Class getTargetActivity();

    public abstract int getIconResId();
}
