/*
 * Checks the header and slide menu on the daily and favourites screens. Info fills the share list
 * with one instructions row, and tapping that row closes the list without starting anything. Menu
 * opens the slide menu, and its Home row closes it. Rate the app leads through a dialog to the
 * store page of com.welveza.america.daily. The remove-ads row shows while no subscription is
 * recorded.
 */
package com.quanolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quanolix.lottery.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuTest extends AppTestBase {

    @Test
    public void infoButtonShowsTheInstructionsAndTheirRowClosesThem() {
        // WhatsApp is registered as installed, yet the list has exactly one row, so Info shows
        // only the instructions and no share targets.
        install("com.whatsapp");
        DailyActivity daily = launch().get();
        // Starring one page gives the favourites screen something to show.
        daily.findViewById(R.id.start_logo).performClick();
        Activity favorites = Robolectric.buildActivity(MyFavoriteActivity.class).setup().get();
        idle(200);
        for (Activity screen : new Activity[] {daily, favorites}) {
            headerButton(screen, 1).performClick();
            ListView list = screen.findViewById(R.id.share_itemList_view);
            assertEquals(View.VISIBLE, list.getVisibility());
            assertEquals(1, list.getAdapter().getCount());
            View row = list.getAdapter().getView(0, null, list);
            assertEquals(app.instrtForInformation, ((TextView) row.findViewById(R.id.text)).getText().toString());

            // Tapping the instructions closes them and shares nothing.
            list.performItemClick(row, 0, 0);
            // 250 ms lets the closing step run before the list's visibility is read.
            idle(250);
            assertEquals(View.GONE, list.getVisibility());
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void slideMenuGoesHomeRatesTheAppAndOffersRemoveAds() {
        DailyActivity daily = launch().get();
        View menu = daily.findViewById(R.id.anim_layout);
        headerButton(daily, 0).performClick();
        idle(20);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertTrue(daily.isSlideMenuOpen);
        daily.findViewById(R.id.layout_home).performClick();
        // The same 250 ms wait lets the slide menu finish closing.
        idle(250);
        assertEquals(View.GONE, menu.getVisibility());
        assertFalse(daily.isSlideMenuOpen);

        daily.onSlideMenu(null);
        idle(20);
        daily.findViewById(R.id.layout_rateApp).performClick();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getRateGooglePlay_msg(), shadowOf(rate).getMessage());
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(20);
        Intent store = shadowOf(daily).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link uses com.welveza.america.daily, the package of Splash, not
        // com.quanolix.lottery, the package of R.
        assertEquals("market://details?id=com.welveza.america.daily", store.getDataString());

        daily.onSlideMenu(null);
        idle(20);
        View removeAds = daily.findViewById(R.id.layout_adFree);
        assertEquals(View.VISIBLE, removeAds.getVisibility());
        removeAds.performClick();
        idle(20);
        // Tapping remove ads records no subscription; with a default of true, reading false shows
        // that the key is stored as false.
        assertFalse(app.getSharedPreferences().getBoolean("IsSubscriptionDone", true));
    }
}
