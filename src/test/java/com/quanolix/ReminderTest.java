/*
 * Tests the daily reminder: the alarm button on the daily screen, TimeActivity that picks the
 * time, the repeating alarm set through MyApplication.setAlarm, and RecieveBroastCast, which posts
 * the notification or re-arms the alarm. The application object carries the shared state: the
 * on/off flag from isNotification and the time string from getAlaramTime_str. Scheduled alarms and
 * posted notifications are read back through Robolectric's shadows of AlarmManager and
 * NotificationManager. Tests that count alarms first clear them with cancelAlarms.
 */
package com.quanolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TimePicker;

import com.quanolix.lottery.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReminderTest extends AppTestBase {

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Cancels each scheduled alarm's PendingIntent through the real AlarmManager, which removes it
     * from the shadow's list, so later counts start from zero.
     */
    private void cancelAlarms() {
        AlarmManager manager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            manager.cancel(alarm.operation);
        }
    }

    @Test
    public void alarmButtonTurnsRemindersOffAndTimeActivitySetsTheDailyOne() {
        ActivityController<DailyActivity> controller = launch();
        DailyActivity daily = controller.get();
        ImageButton alarmButton = daily.findViewById(R.id.alarm_logo);
        // The button starts with the on image, and with reminders on, the first click only turns
        // them off.
        assertEquals(R.drawable.alarm_yes_logo, image(alarmButton));
        alarmButton.performClick();
        assertFalse(app.isNotification());
        assertEquals(R.drawable.alarm_no_logo, image(alarmButton));

        // With reminders off, a click opens TimeActivity instead of toggling, and the picker there
        // is expected to open at 8:31.
        alarmButton.performClick();
        Intent intent = shadowOf(daily).getNextStartedActivity();
        assertEquals(TimeActivity.class.getName(), intent.getComponent().getClassName());
        TimeActivity timeActivity = Robolectric.buildActivity(TimeActivity.class, intent).setup().get();
        TimePicker picker = timeActivity.findViewById(R.id.timePicker);
        assertEquals(8, (int) picker.getCurrentHour());
        assertEquals(31, (int) picker.getCurrentMinute());
        picker.setCurrentHour(21);
        picker.setCurrentMinute(5);
        timeActivity.findViewById(R.id.set_time).performClick();
        // The stored form is hour:minute:marker with the minute not padded, so 21:05 is saved as
        // "21:5:PM".
        assertEquals("21:5:PM", app.getAlaramTime_str());
        assertTrue(app.isNotification());
        assertTrue(timeActivity.isFinishing());

        // Setting the time leaves exactly one alarm, at the next 21:05 in local time, later than
        // now and repeating every INTERVAL_DAY.
        assertEquals(1, alarms().getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, at.get(Calendar.MINUTE));
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);

        // Pausing and resuming makes the screen redraw the button from isNotification, which is
        // now on again.
        controller.pause().resume();
        assertEquals(R.drawable.alarm_yes_logo, image(alarmButton));

        // Hands the receiver the alarm's own saved intent, as the system does when the alarm
        // fires.
        new RecieveBroastCast().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        Notification notification = notifications().get(0);
        assertEquals("Lotto America Daily", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.txt_notification, notification.extras.getString(Notification.EXTRA_TEXT));
        // The sub text must contain today's date in the default date format.
        assertTrue(notification.extras.getString(Notification.EXTRA_SUB_TEXT)
                .contains(DateFormat.getDateInstance().format(new Date())));
    }

    @Test
    public void receiverIgnoresEverythingWhileOffAndOtherwiseReArmsOnBoot() {
        // Clearing first lets the empty check count only what these two broadcasts would schedule.
        cancelAlarms();
        app.setNotification(false);
        // With reminders off, neither the repeat action nor boot completion posts a notification
        // or schedules an alarm.
        new RecieveBroastCast().onReceive(app, new Intent("AlarmRepeat"));
        new RecieveBroastCast().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(notifications().isEmpty());
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        app.setNotification(true);
        // With reminders on, boot completion schedules the one alarm again but posts nothing.
        new RecieveBroastCast().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void aTimePastTodayMovesToTomorrowAndAMalformedOneSetsNone() {
        // The time is one minute in the past, in HOUR_OF_DAY from 0 to 23, and ":AM" is appended
        // whatever the hour, for example "14:29:AM" at 14:30.
        Calendar past = Calendar.getInstance();
        long now = past.getTimeInMillis();
        past.add(Calendar.MINUTE, -1);
        app.setAlaramTime_str(past.get(Calendar.HOUR_OF_DAY) + ":" + past.get(Calendar.MINUTE) + ":AM");
        app.setAlarm(app);
        long at = alarms().peekNextScheduledAlarm().triggerAtTime;
        // A time already past today goes to the same minute tomorrow, so the trigger is after now
        // and at most one day ahead.
        assertTrue(at > now);
        assertTrue(at <= now + AlarmManager.INTERVAL_DAY);

        cancelAlarms();
        // A string that does not split into hour and minute numbers makes setAlarm schedule
        // nothing and throw nothing.
        app.setAlaramTime_str("half past eight");
        app.setAlarm(app);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }
}
