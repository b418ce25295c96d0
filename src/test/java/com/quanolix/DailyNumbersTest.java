/*
 * Checks the daily numbers. Launching stores one row per day since the start date, both in
 * MyApplication.item_details and in pediadaily. The newest page shows today's date, the title, a
 * message picked by day and the saved numbers, which stay hidden until generating. A restart reads
 * the same rows back. A start date 300 days back shows that only missing days are added and that
 * every row is valid. calculatePrevDays is checked across month and year ends.
 */
package com.quanolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.quanolix.lottery.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DailyNumbersTest extends AppTestBase {
    /**
     * The five main numbers followed by the special one, in the order of the comma-separated row.
     */
    private static final int[] NUMBERS = {R.id.image_1, R.id.image_2, R.id.image_3, R.id.image_4, R.id.image_5, R.id.image_6};

    @Test
    public void eachDayGetsSavedNumbersAndTheNewestPageRevealsThem() {
        DailyActivity daily = launch().get();
        // diffDays counts the days from the start date, and each day has one row in memory and one
        // in the table.
        assertEquals(daily.diffDays, MyApplication.item_details.size());
        assertEquals(daily.diffDays, savedRows());

        View page = currentPage(daily);
        Calendar today = Calendar.getInstance();
        // months is indexed by Calendar.MONTH, which runs from 0 for January to 11.
        assertEquals(daily.months[today.get(Calendar.MONTH)] + " " + today.get(Calendar.DAY_OF_MONTH), text(page, R.id.date));
        assertEquals("Lotto America", text(page, R.id.top_title));
        // Messages repeat every 18 days; with diffDays 20 the newest page shows message (20 - 1) %
        // 18 = 1.
        assertEquals(app.getLotteryMessages()[(daily.diffDays - 1) % 18].trim(), text(page, R.id.text_item));
        String[] row = MyApplication.item_details.get(daily.diffDays - 1).split(",");
        for (int i = 0; i < 6; i++) {
            assertEquals(row[i], text(page, NUMBERS[i]));
        }
        // The numbers are already in their views, but their layout stays hidden until they are
        // generated.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.lottery_layout).getVisibility());

        page.findViewById(R.id.gen_lukcy_no).performClick();
        // The dialog is captured right after the click so that it can be checked as closed after
        // the delay.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("Generating Lucky Numbers...", shadowOf((ProgressDialog) progress).getMessage());
        // After 4100 ms the dialog is gone, the generating flag is cleared, the numbers are fully
        // opaque and the button is gone.
        idle(4100);
        assertFalse(progress.isShowing());
        assertFalse(app.isGenLuckyNo());
        for (int id : NUMBERS) {
            assertEquals(1f, page.findViewById(id).getAlpha(), 0f);
        }
        assertEquals(View.GONE, page.findViewById(R.id.gen_lukcy_no).getVisibility());
    }

    @Test
    public void savedNumbersComeBackAfterARestart() throws Exception {
        ActivityController<DailyActivity> first = launch();
        List<String> before = new ArrayList<>(MyApplication.item_details);
        // The first and special numbers of the newest page, compared with what the same page shows
        // after the restart.
        String[] shown = {text(currentPage(first.get()), R.id.image_1), text(currentPage(first.get()), R.id.image_6)};
        first.pause().stop().destroy();

        // Clears the statics and the helper, so the second launch can only get its rows from the
        // database.
        restartProcess();
        DailyActivity second = launch().get();
        assertEquals(before, MyApplication.item_details);
        assertEquals(before.size(), savedRows());
        assertEquals(shown[0], text(currentPage(second), R.id.image_1));
        assertEquals(shown[1], text(currentPage(second), R.id.image_6));
    }

    /** Over 300 days (month and year ends), only the days without a row get one, and every row is valid. */
    @Test
    public void onlyDaysWithoutNumbersGetNewValidOnes() throws Exception {
        ActivityController<DailyActivity> first = launch();
        List<String> before = new ArrayList<>(MyApplication.item_details);
        first.pause().stop().destroy();

        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -300);
        // The start date is stored as day, month and year in "myPrefs". Calendar.MONTH is 0-based,
        // so 1 is added before storing the month.
        app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit()
                .putInt("start_day", start.get(Calendar.DAY_OF_MONTH))
                .putInt("start_month", start.get(Calendar.MONTH) + 1)
                .putInt("start_year", start.get(Calendar.YEAR)).commit();
        restartProcess();
        DailyActivity daily = launch().get();
        // The bound is loose: any count from 298 up is accepted, whatever way the app counts the
        // span between dates.
        assertTrue(daily.diffDays >= 298);
        assertEquals(daily.diffDays, savedRows());
        // The rows from before keep their place and values at the front; the missing days are
        // added after them.
        assertEquals(before, MyApplication.item_details.subList(0, before.size()));
        for (String item : MyApplication.item_details) {
            String[] nums = item.split(",");
            assertEquals(6, nums.length);
            Set<Integer> first5 = new HashSet<>();
            for (int i = 0; i < 5; i++) {
                int n = Integer.parseInt(nums[i]);
                assertTrue(n >= 1 && n <= 52);
                first5.add(n);
            }
            // The set drops repeats, so five members means five distinct main numbers.
            assertEquals(5, first5.size());
            int special = Integer.parseInt(nums[5]);
            assertTrue(special >= 1 && special <= 10);
        }

        // The day list runs back one day at a time from today.
        Calendar day = Calendar.getInstance();
        for (int i = daily.diffDays - 1; i >= 0; i--) {
            // item_month holds Calendar.MONTH values as they are, without adding one, and index
            // diffDays - 1 is today.
            String expected = day.get(Calendar.YEAR) + "-" + day.get(Calendar.MONTH) + "-" + day.get(Calendar.DAY_OF_MONTH);
            assertEquals(expected, MyApplication.item_year[i] + "-" + MyApplication.item_month[i] + "-" + MyApplication.item_day[i]);
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
    }

    @Test
    public void previousDayCrossesMonthAndYearEnds() {
        DailyActivity daily = launch().get();
        // now is replaced with a fixed date. With day 0, calculatePrevDays moves into the previous
        // month: from March 2024 it yields February with 29 days, since 2024 is a leap year.
        daily.now = Calendar.getInstance();
        // February has the length of its own year, not of the current one.
        daily.now.set(2024, Calendar.MARCH, 31);
        daily.day = 0;
        daily.calculatePrevDays();
        assertEquals(Calendar.FEBRUARY, daily.month);
        assertEquals(29, daily.day);

        // Going back from January also moves the year back, giving December 31 of 2026.
        daily.now.set(2027, Calendar.JANUARY, 15);
        daily.day = 0;
        daily.calculatePrevDays();
        assertEquals(2026, daily.year);
        assertEquals(Calendar.DECEMBER, daily.month);
        assertEquals(31, daily.day);
    }
}
