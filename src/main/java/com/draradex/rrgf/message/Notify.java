/*
 * Posts a status-bar notification that opens the given intent when tapped, using a channel-based
 * builder from Android O on and NotificationCompat before it. Each call takes the current value of
 * a static counter as both notification id and PendingIntent request code, then increments it, so
 * posts add new entries rather than replacing earlier ones. A null text or title posts nothing,
 * and an optional time string sets the timestamp shown.
 */
package com.draradex.rrgf.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.draradex.rrgf.R;
import com.draradex.rrgf.util.DateTimeUtil;

import java.util.Calendar;
import java.util.Date;

public class Notify {
    /**
     * Process-wide counter starting at 0; calls that return early never consume an id, so the
     * first posted notification gets id 0, the next 1.
     */
    private static int MessageID = 0;

    // 发送一个通知的流程
    // 首先得到Notification对象
    // 为上面创建的Notification对象添加Flag，表明该通知栏的属性
    // 为上面创建的Notification设定事件监听器，最常见的便是启动一个Activity
    // 最后把Notification对象交给NotificationManager进行管理
    public static void notifcation(Context context, String text, Intent intent, String title, String time) {
        // Returns silently, without a notification or a counter change.
        if(text==null||title==null)
            return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = ((NotificationManager) context.getSystemService(
                    Context.NOTIFICATION_SERVICE));
            // With no manager nothing is posted and the counter keeps its value.
            if (notificationManager == null)
                return;
            Date d = Calendar.getInstance().getTime(); // 获取Date对象
            String tickertext = title + " " + text;
            // The request code follows MessageID, so each post gets its own PendingIntent, and
            // FLAG_UPDATE_CURRENT replaces extras left from an earlier one with the same code.
            PendingIntent pi = PendingIntent.getActivity(context, MessageID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Every notification goes to this one fixed channel, so the user's settings for it
            // apply to all of them.
            String CHANNEL_ONE_ID = "channel_1";
            String CHANNEL_ONE_NAME = "channel_name_1";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);
            // Called on every post with the same id and values; the system keeps a single channel
            // for that id.
            notificationManager.createNotificationChannel(notificationChannel);

            Notification.Builder builder = new Notification.Builder(context, CHANNEL_ONE_ID);

            builder.setContentTitle(title).setContentIntent(pi).setContentText(text).setTicker(tickertext);
            // The string must match "yyyy-MM-dd HH:mm"; when time is null the builder keeps its
            // own default timestamp.
            if (time != null)
                builder.setWhen(DateTimeUtil.getMillisFromString(time, "yyyy-MM-dd HH:mm"));
            builder.setSmallIcon(R.drawable.ic_launcher);
            Notification notification = builder
                    .build();

            // Posting before incrementing means the id used here equals the PendingIntent's
            // request code.
            notificationManager.notify(MessageID, notification);
            MessageID++;
        } else {
            NotificationManager notificationManager = ((NotificationManager) context.getSystemService(
                    Context.NOTIFICATION_SERVICE));
            if (notificationManager == null)
                return;
            Date d = Calendar.getInstance().getTime(); // 获取Date对象
            String tickertext = title + " " + text;
            PendingIntent pi = PendingIntent.getActivity(context, MessageID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // No channel is given, which is acceptable because this branch runs only below Android
            // O.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            // Auto-cancel removes the notification once the user taps it.
            builder.setAutoCancel(true)
                    .setContentTitle(title).setContentIntent(pi).setContentText(text).setTicker(tickertext);
            if (time != null)
                builder.setWhen(DateTimeUtil.getMillisFromString(time, "yyyy-MM-dd HH:mm"));
            builder.setSmallIcon(R.drawable.ic_launcher);
            Notification notification = builder
                    .build();
            // The OR adds the sound and vibration bits while keeping any defaults the builder
            // already set.
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;

            notificationManager.notify(MessageID, notification);
            MessageID++;
        }
    }
}
