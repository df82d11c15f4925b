// Stand-in for Airship (com.urbanairship, not served): receives pushes. A test or the start hands a
// push to deliverPush, which posts its notification as the SDK would (title, text, and a tap that
// opens the push's deep link in the app, or the app's launcher screen) and tells the app's
// listeners.
package com.urbanairship.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.urbanairship.AirshipConfigOptions;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class PushManager {
    public static final String DEFAULT_CHANNEL = "com.urbanairship.default";

    private final Context context;
    private final AirshipConfigOptions options;
    private final CopyOnWriteArrayList<PushListener> pushListeners = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextId = new AtomicInteger(1000);
    private boolean userNotificationsEnabled;

    public PushManager(Context context, AirshipConfigOptions options) {
        this.context = context;
        this.options = options;
    }

    public void addPushListener(PushListener listener) {
        pushListeners.add(listener);
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }

    public boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }

    /**
     * Posts the push's notification when user notifications are on and the push has an alert;
     * returns the notification id, or -1 when none was posted.
     */
    public int deliverPush(PushMessage message) {
        int id = -1;
        String alert = message.getAlert();
        if (userNotificationsEnabled && alert != null && !alert.isEmpty()) {
            id = nextId.getAndIncrement();
            String channel = options.notificationChannel != null ? options.notificationChannel : DEFAULT_CHANNEL;
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationManager manager = context.getSystemService(NotificationManager.class);
                if (manager.getNotificationChannel(channel) == null) {
                    manager.createNotificationChannel(new NotificationChannel(channel, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
                }
            }
            // A tap here starts the deep link or launcher screen directly, whereas in Airship the
            // tap goes through the SDK's own notification handling, which runs the push's actions
            // and tells its listeners of the open.
            PendingIntent contentIntent = PendingIntent.getActivity(context, id, openIntent(message),
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                    .setSmallIcon(options.notificationIcon != 0 ? options.notificationIcon : android.R.drawable.ic_dialog_info)
                    .setContentTitle(message.getTitle())
                    .setContentText(alert)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(alert))
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent);
            NotificationManagerCompat.from(context).notify(id, builder.build());
        }
        for (PushListener listener : pushListeners) {
            listener.onPushReceived(message, id != -1);
        }
        return id;
    }

    // What a tap on the notification starts: the deep link in this app, else its launcher screen,
    // with the push attached.
    private Intent openIntent(PushMessage message) {
        String deepLink = message.getDeepLink();
        Intent intent;
        if (deepLink != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).setPackage(context.getPackageName());
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) {
                intent = new Intent().setPackage(context.getPackageName());
            }
        }
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(PushMessage.EXTRA_PUSH_MESSAGE_BUNDLE, message.getPushBundle());
    }
}
