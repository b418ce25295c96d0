/*
 * Handles the broadcasts for the daily reminder and for opening the daily screen. Every broadcast
 * is dropped when notifications are turned off in MyApplication's settings. The "AlarmRepeat"
 * action, sent by the alarm that MyApplication.setAlarm schedules, posts a notification with
 * today's date that opens the app's launch screen. "Clicked" opens DailyActivity, and any other
 * action, or none, arms the alarm again from the stored time.
 */
package com.quanolix;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.quanolix.lottery.R;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class RecieveBroastCast extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        try {
            // Uses the shared instance and its settings file, so the enabled flag and the app name
            // come from the same preferences that MyApplication writes.
            MyApplication myApplication = MyApplication.getInstance();
            if (!myApplication.isNotification()) {
                return;
            }
            if (intent.getAction() != null && intent.getAction().equals("AlarmRepeat")) {

                // date shown in the notification sub text
                Date c = Calendar.getInstance().getTime();
                // Uses the default date style for the locale, so the sub text reads like "Number
                // (date) ".
                DateFormat df = DateFormat.getDateInstance();
                String formattedDate = df.format(c);

                Intent appIntent = context.getApplicationContext().getPackageManager()
                        .getLaunchIntentForPackage(context.getApplicationContext().getPackageName());
                // FLAG_CANCEL_CURRENT drops any earlier pending intent with request code 0, so a
                // tap always uses this new launch intent.
                PendingIntent contentIntent = PendingIntent.getActivity(context, 0, appIntent, PendingIntent.FLAG_CANCEL_CURRENT);

                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                // From Oreo on, a notification needs a channel, and here the channel with the same
                // id is created on each alarm.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    NotificationChannel mChannel;
                    mChannel = new NotificationChannel("CHANNEL_ID", "DailyLottery", NotificationManager.IMPORTANCE_DEFAULT);
                    mChannel.setDescription("description-DailyLottery");
                    NotificationManager notificationManager =
                            context.getSystemService(NotificationManager.class);

                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(mChannel);
                    }

                    Notification notification = new NotificationCompat.Builder(context, "CHANNEL_ID")
                            .setSmallIcon(R.drawable.notification_icon)
                            .setWhen(System.currentTimeMillis())
                            .setContentTitle(myApplication.getApplicationName().replace("_", " "))
                            .setContentText(MyApplication.getInstance().txt_notification)
                            .setTicker(MyApplication.getInstance().txt_notification)
                            .setSubText(MyApplication.getInstance().txt_notification_sub + " (" + formattedDate + ") ")
                            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                            .setContentIntent(contentIntent)
                            .setAutoCancel(true)
                            .build();

                    if (notificationManager != null) {
                        // With the fixed id 1, each day's notification replaces the one before if
                        // it is still showing.
                        notificationManager.notify(1, notification);
                    }
                } else {

                    Notification notification = new NotificationCompat.Builder(context, "CHANNEL_ID")
                            .setSmallIcon(R.drawable.notification_icon)
                            .setWhen(System.currentTimeMillis())
                            .setContentTitle(myApplication.getApplicationName().replace("_", " "))
                            .setContentText(MyApplication.getInstance().txt_notification)
                            .setTicker(MyApplication.getInstance().txt_notification)
                            .setSubText(MyApplication.getInstance().txt_notification_sub + " (" + formattedDate + ") ")
                            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                            .setContentIntent(contentIntent)
                            .setAutoCancel(true)
                            .build();

                    notification.defaults |= Notification.DEFAULT_ALL; // enable all notification features: sound, ...
                    // isNotification was already checked on entry, and this reads the same
                    // preference again.
                    if (myApplication.isNotification() && mNotificationManager != null) {
                        mNotificationManager.notify(1, notification);
                    }
                }
            } else if (intent.getAction() != null && intent.getAction().equals("Clicked")) {
                Intent notifIntent = new Intent(context.getApplicationContext(), DailyActivity.class);
                // NEW_TASK is needed to start an activity from a receiver context. CLEAR_TOP
                // brings an existing DailyActivity forward and finishes the activities above it.
                notifIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(notifIntent);

            } else {
                // Covers every action other than the two above, including a null action, by arming
                // the reminder again from the stored time.
                myApplication.setAlarm(context);
            }
        } catch (Exception e) {
            // Any failure in this method is only logged, and the broadcast is dropped.
            e.printStackTrace();
        }
    }
}
