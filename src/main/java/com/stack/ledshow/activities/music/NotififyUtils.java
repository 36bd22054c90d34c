/*
 * Lazily created singleton that builds and posts the single ongoing playback notification under
 * MusicService's channel and id, so each post replaces the one before. showStartNotification
 * ensures the channel exists on API 26 and later, builds the notification through
 * buildNotification, sets its flags, posts it and also returns it, which lets MusicService pass it
 * to startForeground. Every platform lookup goes through MyApplication.mainContext, so that has to
 * be set before any call.
 */
package com.stack.ledshow.activities.music;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.stack.ledshow.MyApplication;

public class NotififyUtils {


    private static NotififyUtils instance;

    private NotififyUtils() {
    }

    public static NotififyUtils getInstance() {
        if (instance == null) {
            instance = new NotififyUtils();
        }
        return instance;
    }


    public Notification showStartNotification(final String title, final CharSequence content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists does not make a second one, so
            // this can run on every call.
            createNotificationChannel();
        }
        NotificationCompat.Builder builder = buildNotification(title, getAppVersionIcon(), content);
        builder.setPriority(4);
        builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        Notification notification = builder.build();
        // FLAG_NO_CLEAR keeps the notification through the user's clear-all, and
        // FLAG_ONLY_ALERT_ONCE keeps reposts under the same id from alerting again.
        notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONLY_ALERT_ONCE;
        notifyNotification(notification);
        return notification;
    }

    /**
     * Returns the app's launcher icon resource, or 0 if the package lookup throws.
     */
    public int getAppVersionIcon() {
        int iconId = 0;
        try {
            PackageManager pm = MyApplication.mainContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(
                    MyApplication.mainContext.getPackageName()
                    , 0);
            iconId = pi.applicationInfo.icon;
        } catch (Exception e) {
            Log.e("tt", e.getMessage());
        }
        return iconId;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel() {
        NotificationChannel notificationChannel = new NotificationChannel(MusicService.NOTIFICATION_CHANNEL_ID,
                MusicService.NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.enableVibration(true);
        // Vibration is on but sound is off for this channel.
        notificationChannel.setSound(null, null);//关闭通知时得声音
        getNotificationManager().createNotificationChannel(notificationChannel);
    }

    private NotificationCompat.Builder buildNotification(String title, int iconId, CharSequence content) {
        // Progress values of -1 mean no progress bar is added.
        return buildNotification(title, iconId, content, -1, -1);
    }

    private NotificationCompat.Builder buildNotification(String title, int iconId, CharSequence content, int progress, int maxProgress) {
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(MyApplication.mainContext, MusicService.NOTIFICATION_CHANNEL_ID);
        builder.setSmallIcon(iconId);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setOngoing(true);
        // A bar is shown only when both values are zero or more, drawn as progress out of
        // maxProgress.
        if (progress >= 0 && maxProgress >= 0) {
            builder.setProgress(maxProgress, progress, false);
        }
        return builder;
    }

    private void notifyNotification(final Notification notification) {
        // Posting under the fixed NOTIFICATION_ID replaces the foreground notification instead of
        // adding another.
        getNotificationManager().notify(MusicService.NOTIFICATION_ID, notification);
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) MyApplication.mainContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
