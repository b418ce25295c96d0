/*
 * Checks favourites. The daily screen's star toggles the current page's position in
 * MyApplication.isFavItem, shows a toast and swaps its icon. Leaving the screen saves the list to
 * "favtItem" in bracketed form, and readFavtItem reads it back. The second test stars three pages
 * and opens My Favorites from the slide menu. It then removes the favourites one by one until the
 * empty-list dialog closes the screen and "[]" is saved.
 */
package com.quanolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;

import com.quanolix.lottery.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class FavoritesTest extends AppTestBase {

    @Test
    public void starAddsAndRemovesThePageNumbersWhichAreSavedOnLeaving() {
        ActivityController<DailyActivity> controller = launch();
        DailyActivity daily = controller.get();
        ImageButton star = daily.findViewById(R.id.start_logo);
        // getQuotesPos maps the pager page to the value the star stores in isFavItem.
        int pos = daily.getQuotesPos(daily.selectedPage);

        star.performClick();
        assertEquals(Arrays.asList(pos), app.isFavItem);
        assertEquals("Numbers added to favorite.", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favorites_selected, image(star));

        star.performClick();
        assertTrue(app.isFavItem.isEmpty());
        assertEquals("Numbers removed from favorite.", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favorites_unselected, image(star));

        // Removal is by value, not by index.
        app.isFavItem.add(0);
        star.performClick();
        star.performClick();
        assertEquals(Arrays.asList(0), app.isFavItem);

        star.performClick();
        // userLeaving triggers the save, and the saved order follows insertion: 0 first, then pos.
        controller.userLeaving();
        assertEquals("[0," + pos + "]", app.getSharedPreferences().getString("favtItem", null));
        app.isFavItem.clear();
        // The list is emptied first, so the values read back can only come from the saved
        // preference.
        app.readFavtItem();
        assertEquals(Arrays.asList(0, pos), app.isFavItem);
    }

    @Test
    public void myFavoritesPagesThroughThemAndItsStarRemovesTheCurrentOne() {
        DailyActivity daily = launch().get();
        daily.onSlideMenu(null);
        idle(20);
        daily.findViewById(R.id.layout_favtItem).performClick();
        // With no favourites, the menu row shows the no-favourites dialog and does not open the
        // screen.
        assertEquals(app.no_favt_item, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        ImageButton star = daily.findViewById(R.id.start_logo);
        star.performClick();
        ViewPager pager = daily.findViewById(R.id.viewPager);
        // Two more pages back are starred, giving three favourites: today, yesterday and the day
        // before.
        for (int i = 0; i < 2; i++) {
            pager.setCurrentItem(daily.selectedPage - 1, false);
            idle(20);
            star.performClick();
        }
        // Row diffDays - 3 is the day before yesterday, the last favourite added, which the
        // favourites screen opens on.
        String[] previous = MyApplication.item_details.get(daily.diffDays - 3).split(",");

        daily.onSlideMenu(null);
        idle(250);
        daily.findViewById(R.id.layout_favtItem).performClick();
        Intent intent = shadowOf(daily).getNextStartedActivity();
        assertEquals(MyFavoriteActivity.class.getName(), intent.getComponent().getClassName());
        MyFavoriteActivity favorites = Robolectric.buildActivity(MyFavoriteActivity.class, intent).setup().get();
        idle(200);
        // The date view shows position and count, so "3 / 3" is the last of three favourites.
        assertEquals("3 / 3", text(currentPage(favorites), R.id.date));
        assertEquals("My Favorites", text(currentPage(favorites), R.id.top_title));
        assertEquals(previous[0], text(currentPage(favorites), R.id.image_1));

        // The screen opens on the last favourite; its star removes the one on screen, and the
        // page shown after a removal is the one the next star removes.
        ImageButton favStar = favorites.findViewById(R.id.start_logo);
        ((ViewPager) favorites.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        idle(20);
        // With the pager on item 1, the star removes the middle favourite and the screen shows the
        // first of the two left.
        favStar.performClick();
        idle(20);
        assertEquals("1 / 2", text(currentPage(favorites), R.id.date));
        favStar.performClick();
        idle(20);
        // Only the oldest day is left, so the second tap removed the first favourite, the page
        // shown after the first removal.
        assertEquals(Arrays.asList(daily.getQuotesPos(daily.diffDays - 3)), app.isFavItem);
        assertEquals("1 / 1", text(currentPage(favorites), R.id.date));

        favStar.performClick();
        idle(20);
        assertTrue(app.isFavItem.isEmpty());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.no_favt_item, shadowOf(alert).getMessage());
        // The dialog alone does not close the screen; only its positive button does.
        assertFalse(favorites.isFinishing());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(20);
        assertTrue(favorites.isFinishing());
        // The emptied list is already saved as "[]" without the screen being left.
        assertEquals("[]", app.getSharedPreferences().getString("favtItem", null));
    }
}
