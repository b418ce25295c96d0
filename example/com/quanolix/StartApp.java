/*
 * Boots the launcher Splash under Robolectric and moves the main looper's fake clock past its
 * delay. It then drains every looper so queued background work finishes, and builds DailyActivity
 * from the intent Splash started. Only the pager page lined up with the pager's scroll offset is
 * printed, so the neighbouring pages the pager keeps laid out are skipped.
 */
package com.quanolix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.quanolix.lottery.R;
import com.welveza.america.daily.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/**
 * Starts the app under Robolectric as Android does (MyApplication, the launcher Splash, then the
 * DailyActivity that Splash opens once its delay has passed) and prints what the daily screen
 * shows. Not a test: README runs it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // idleFor advances Robolectric's fake clock by 1100 ms instead of sleeping, which lets the
        // delayed step Splash posted run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Work queued on other threads' loopers is run here so that its results are in place
        // before the started intent is read.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        DailyActivity daily = Robolectric.buildActivity(DailyActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = daily.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Pages held beside the current one sit a page width to the left or right, so their
            // left edge differs from scrollX and they are skipped.
            if (page.getLeft() != pager.getScrollX()) {
                continue;
            }
            System.out.println(text(page, R.id.top_title));
            System.out.println(text(page, R.id.date));
            System.out.println(text(page, R.id.text_item));
            // The six number views are printed on one line, each followed by a space, and trim
            // removes the last space.
            int[] numbers = {R.id.image_1, R.id.image_2, R.id.image_3, R.id.image_4, R.id.image_5, R.id.image_6};
            StringBuilder line = new StringBuilder();
            for (int id : numbers) {
                line.append(text(page, id)).append(' ');
            }
            System.out.println(line.toString().trim());
        }
    }

    private static CharSequence text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText();
    }
}
