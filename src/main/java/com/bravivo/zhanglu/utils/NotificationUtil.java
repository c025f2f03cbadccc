/*
 * Builds a message notification on one shared channel, creating that channel before each build on
 * Android O and later, and turning on default sound, vibration and lights unless silent is set.
 */
package com.bravivo.zhanglu.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.bravivo.zhanglu.R;

/**
 * @describe 通知栏消息构建
 */
public class NotificationUtil {

    private static final String CHANNEL_ID = "zhanglu_message";

    /**
     * @param icon   小图标，-1 时用应用图标
     * @param silent true 时不响铃不震动
     */
    public static Notification buildNotification(Context context, int icon, boolean silent, String tickerText,
                                                 String contentTitle, String contentText, PendingIntent intent) {
        // Android O and later requires a channel; creating one again with the same id on each call
        // does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon == -1 ? R.mipmap.ic_launcher : icon)
                .setTicker(tickerText)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(intent)
                .setWhen(System.currentTimeMillis());
        if (!silent) {
            // DEFAULT_ALL turns on the default sound, vibration and lights; on Android O and later
            // the channel's settings govern these instead.
            builder.setDefaults(Notification.DEFAULT_ALL);
        }
        return builder.build();
    }
}
