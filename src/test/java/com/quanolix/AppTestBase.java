/*
 * Base for the Robolectric tests. Before each test it resets the static state a new process would
 * not have: the rows read, the record count, the database helper singleton and the interstitial
 * counters. launch replays the real start-up from Splash to DailyActivity. The other helpers read
 * what is on screen, count saved rows in pediadaily and register fake installed packages. Time
 * moves only through idle, which advances the main looper's fake clock.
 */
package com.quanolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.db.DataBaseHelper;
import com.quanolix.lottery.R;
import com.welveza.america.daily.Splash;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

/** Starts the app as Android does and gives each test the state of a new process. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected MyApplication app;

    @Before
    public void newProcess() throws Exception {
        // The cast holds only while the manifest declares MyApplication as the application class,
        // since Robolectric builds the application from it.
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // Static fields live on between tests in the same JVM, so without this reset one test's
        // rows and helper would carry into the next.
        restartProcess();
        ShowInterstitialAds.getInstance().resetAdInfo();
    }

    /** What a new process holds: no rows read yet and no database helper. */
    protected static void restartProcess() throws Exception {
        MyApplication.item_details = new ArrayList<>();
        MyApplication.total_record = 0;
        // _dbHelper is a private static, so reflection reads and clears it. The open helper is
        // closed before the reference is dropped, and the next getInstance builds a new one.
        Field helper = DataBaseHelper.class.getDeclaredField("_dbHelper");
        helper.setAccessible(true);
        if (helper.get(null) != null) {
            ((DataBaseHelper) helper.get(null)).close();
        }
        helper.set(null, null);
    }

    /** The launcher Splash, its delay, then the DailyActivity it opens. */
    protected ActivityController<DailyActivity> launch() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Moves the fake clock 1100 ms, past Splash's delay.
        idle(1100);
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // Only loopers whose thread is still running are idled, so queued background work
            // finishes before the started intent is read.
            if (looper.getThread().isAlive()) {
                shadowOf(looper).idle();
            }
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Both checks fail if Splash no longer opens DailyActivity or no longer finishes itself.
        assertEquals(DailyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        ActivityController<DailyActivity> daily = Robolectric.buildActivity(DailyActivity.class, next).setup();
        // 200 ms lets the work DailyActivity posted during setup run before a test inspects the
        // screen.
        idle(200);
        return daily;
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The pager page on screen. */
    protected static View currentPage(android.app.Activity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The pager lays out neighbouring pages a page width away, so only the visible page's
            // left edge equals scrollX.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page on screen");
    }

    /** The header's Menu (0), Info (1) and Share (2) buttons, which have no id. */
    protected static View headerButton(android.app.Activity activity, int index) {
        // The index is the child's position inside the header, so reordering the header's children
        // changes which button a test presses.
        return ((android.view.ViewGroup) activity.findViewById(R.id.header)).getChildAt(index);
    }

    /** The drawable resource an image button shows. */
    protected static int image(android.widget.ImageButton button) {
        // The drawable's shadow reports the resource it was created from, so tests can compare it
        // with R.drawable ids.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected int savedRows() {
        // Uses the same helper singleton as the app, so the count includes what the app has
        // written.
        Cursor cursor = DataBaseHelper.getInstance(app).getReadableDatabase()
                .rawQuery("select count(*) from pediadaily", null);
        cursor.moveToFirst();
        int rows = cursor.getInt(0);
        cursor.close();
        return rows;
    }

    protected void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // Registers the package with the shadow package manager, so the app sees it as installed,
        // e.g. com.whatsapp in MenuTest.
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
