/*
 * Checks ad behaviour on the daily and favourites screens. The banner is the first child of
 * mainLayout, and each shown interstitial is counted as one entry logged under the
 * "InterstitialAd" tag. A recorded subscription must hide the banner, stop interstitials and hide
 * the remove-ads rows. Each helper drives the UI and then advances the main looper so that posted
 * work runs before the assertions.
 */
package com.quanolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.quanolix.lottery.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends AppTestBase {

    private static int interstitialsShown() {
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    private static View banner(Activity screen) {
        LinearLayout mainLayout = screen.findViewById(R.id.mainLayout);
        // Returns null when nothing has been added yet, so the instanceof checks fail instead of
        // throwing.
        return mainLayout.getChildCount() == 0 ? null : mainLayout.getChildAt(0);
    }

    private static void tapStar(Activity screen, int times) {
        for (int i = 0; i < times; i++) {
            screen.findViewById(R.id.start_logo).performClick();
        }
        // 20 ms of fake time lets the work posted by the taps run.
        idle(20);
    }

    private static void generate(DailyActivity daily) {
        currentPage(daily).findViewById(R.id.gen_lukcy_no).performClick();
        // 4100 ms covers the generating progress dialog, which DailyNumbersTest shows to be closed
        // by then.
        idle(4100);
    }

    @Test
    public void bannerShowsOnceLoadedOnBothScreens() {
        DailyActivity daily = launch().get();
        assertTrue(banner(daily) instanceof AdView);
        assertEquals(View.VISIBLE, banner(daily).getVisibility());

        // One star tap adds a favourite, so the favourites screen opens with a page to show.
        tapStar(daily, 1);
        Activity favorites = Robolectric.buildActivity(MyFavoriteActivity.class).setup().get();
        idle(200);
        assertTrue(banner(favorites) instanceof AdView);
        assertEquals(View.VISIBLE, banner(favorites).getVisibility());
    }

    @Test
    public void interstitialsFollowGeneratingAndEverySeventhTap() {
        DailyActivity daily = launch().get();
        generate(daily);
        assertEquals(1, interstitialsShown());

        // Six taps add nothing and the seventh adds one, so the tap count does not include the
        // interstitial from generating; seven more taps add exactly one more.
        tapStar(daily, 6);
        assertEquals(1, interstitialsShown());
        tapStar(daily, 1);
        assertEquals(2, interstitialsShown());
        // The second log entry names the full-screen ad unit id that MyApplication supplies.
        assertEquals("shown: " + app.getAdUnitIdForFs(), ShadowLog.getLogsForTag("InterstitialAd").get(1).msg);
        tapStar(daily, 7);
        assertEquals(3, interstitialsShown());
    }

    @Test
    public void aSubscriptionHidesTheBannerTheInterstitialsAndRemoveAds() {
        ActivityController<DailyActivity> controller = launch();
        DailyActivity daily = controller.get();
        // Reading with a default of true and getting false shows that the key is stored as false,
        // not merely absent.
        assertFalse(app.getSharedPreferences().getBoolean("IsSubscriptionDone", true));

        // The product is marked owned in the billing helper, and the pause and resume that follow
        // lead the screen to record IsSubscriptionDone.
        InAppPurchase.getInstance().mHelper.ownForTest(app.getIn_app_productsId());
        controller.pause().resume();
        idle(200);
        assertTrue(app.getSharedPreferences().getBoolean("IsSubscriptionDone", false));
        controller.pause().stop().start().resume();
        idle(200);
        assertEquals(View.GONE, banner(daily).getVisibility());

        generate(daily);
        tapStar(daily, 14);
        // Without the subscription, generating plus fourteen taps would give three interstitials;
        // here none are shown.
        assertEquals(0, interstitialsShown());

        // Calling onSlideMenu with null opens the slide menu, just as the header's Menu button
        // does in MenuTest.
        daily.onSlideMenu(null);
        idle(20);
        assertEquals(View.GONE, daily.findViewById(R.id.layout_adFree).getVisibility());
        assertEquals(View.GONE, daily.findViewById(R.id.layout_adFree_line).getVisibility());
    }
}
