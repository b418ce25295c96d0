/*
 * Shows a time picker preset from the stored reminder time. Set saves the picked time, turns
 * notifications on, has MyApplication arm the alarm and closes the screen. The stored string is
 * read back by splitting on ':', hour first, then minute.
 */
package com.quanolix;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TimePicker;

import com.quanolix.lottery.R;

/**
 * Chooses the daily reminder time. Setting it stores "hour:minute:AM|PM" with a 24-hour hour,
 * turns notifications on, arms the daily alarm and closes; back leaves them off.
 */
public class TimeActivity extends Activity {

    final String TAG = getClass().getName();
    private MyApplication myApplication;
    private TimePicker timePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time);

        myApplication = MyApplication.getInstance();
        timePicker = (TimePicker) findViewById(R.id.timePicker);
        try {
            // A missing or malformed stored string makes split or parseInt throw; the error is
            // only logged and the picker keeps its default time.
            String[] time = myApplication.getAlaramTime_str().split(":");
            timePicker.setCurrentHour(Integer.parseInt(time[0]));
            timePicker.setCurrentMinute(Integer.parseInt(time[1]));
        } catch (Exception e) {
            Log.e(TAG, "Exception stored time: " + e);
        }

        Button setTime = (Button) findViewById(R.id.set_time);
        setTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int hour = timePicker.getCurrentHour();
                int minute = timePicker.getCurrentMinute();
                // The hour is 0–23 and is stored as is; the suffix is derived from it. For
                // example, 14:05 is stored as "14:5:PM", because the minute is not zero-padded.
                myApplication.setAlaramTime_str(hour + ":" + minute + ":" + (hour < 12 ? "AM" : "PM"));
                myApplication.setNotification(true);
                myApplication.setAlarm(TimeActivity.this);
                finish();
            }
        });
    }
}
