/*
 * Tests the settings that launching stores in MyApplication and how the lottery messages persist
 * across app versions. The second test raises the package versionName through Robolectric's
 * package manager to show that messages are written to preferences again only after a version
 * rise.
 */
package com.quanolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.welveza.america.daily.R;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void splashStoresTheSettingsAndOpensTheDailyScreen() {
        launch();
        assertEquals("Lotto America", app.getTop_title());
        assertEquals(52, app.getLotteryFirst5No());
        assertEquals(10, app.getLotterySixthNo());
        // Stored as set, so a new process reads the same ranges.
        assertEquals(52, app.getSharedPreferences().getInt("lotteryFirst5No", 0));
        assertEquals(10, app.getSharedPreferences().getInt("lotterySixthNo", 0));
        assertEquals("YOUR_AD_UNIT_ID", app.getAdUnitId());
        assertEquals("YOUR_FULLSCREEN_AD_UNIT_ID", app.getAdUnitIdForFs());
        assertEquals("make_ad_free_americalotto", app.getIn_app_productsId());
        // The image names are drawable ids each followed by a comma, so ids 12 and 13 give
        // "12,13,".
        assertEquals(R.drawable.daily_4 + "," + R.drawable.daily_5 + ",", app.getMasterImgNames());
        assertEquals(18, app.getLotteryMessages().length);
        assertTrue(app.getMastername().contains("::"));
    }

    /** checkAppVersion is true once for each raised version, and only then are the messages stored. */
    @Test
    public void messagesAreStoredOnlyOnceForEachRaisedVersion() {
        // On a fresh install the call stores the count and each message trimmed, so " first " is
        // saved as "first".
        app.setLotteryMessages(new String[] {" first ", "second"});
        assertEquals(2, app.getSharedPreferences().getInt("lotteryMSG_length", 0));
        assertEquals("first", app.getSharedPreferences().getString("lotter_msg_0", null));

        // At the same version only the in-memory array changes, and the stored count stays 2.
        app.setLotteryMessages(new String[] {"kept in memory"});
        assertEquals(2, app.getSharedPreferences().getInt("lotteryMSG_length", 0));
        assertEquals("kept in memory", app.getLotteryMessages()[0]);

        // Raising versionName makes the next call store again, replacing the count with 1.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1";
        app.setLotteryMessages(new String[] {"raised"});
        assertEquals(1, app.getSharedPreferences().getInt("lotteryMSG_length", 0));
        assertEquals("raised", app.getSharedPreferences().getString("lotter_msg_0", null));
    }
}
