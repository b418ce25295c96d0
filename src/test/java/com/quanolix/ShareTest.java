/*
 * Tests the share list on the daily and favorites screens, whose four rows are WhatsApp, Facebook,
 * a general chooser and the clipboard. Every route must carry the text that expectedText rebuilds
 * from the current page's message, numbers and about text, so any change to that wording must
 * change both sides. share opens the list and clicks a row by position. Target apps and
 * ACTION_SEND handlers are registered in Robolectric's package manager. The Facebook route is
 * started for a result, and that result returns through the activity to a log line.
 */
package com.quanolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;
import android.widget.ListView;

import com.facebook.share.widget.ShareDialog;
import com.quanolix.lottery.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class ShareTest extends AppTestBase {

    /**
     * Clicks the header button at index 2 to show the list, then clicks a row, with the option
     * index used as both position and id.
     */
    private static void share(Activity screen, int option) {
        ListView list = screen.findViewById(R.id.share_itemList_view);
        headerButton(screen, 2).performClick();
        list.performItemClick(null, option, option);
        idle(250);
    }

    private String clipboard() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString();
    }

    /**
     * The message index wraps at 18, the number of stored messages, so page 20 uses message 2.
     * Commas in the numbers become " - ", so "4,9,15" reads "4 - 9 - 15", and the store link ends
     * with the package name.
     */
    private String expectedText(DailyActivity daily, int page) {
        return app.getLotteryMessages()[page % 18].trim()
                + "\n\nMy Lucky Lotto America numbers for today are: \""
                + MyApplication.item_details.get(page).replaceAll(",", " - ") + "\"  \n\n"
                + app.getAbout_master() + "\n https://play.google.com/store/apps/details?id=" + daily.getPackageName();
    }

    /**
     * Adds an activity named after the package plus ".Share" that answers ACTION_SEND of
     * text/plain, giving the chooser a candidate.
     */
    private void addSendTarget(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Share";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
    }

    @Test
    public void shareListSendsThePageNumbersAndMessage() {
        DailyActivity daily = launch().get();
        ListView list = daily.findViewById(R.id.share_itemList_view);
        daily.onClickShare(null);
        assertEquals(android.view.View.VISIBLE, list.getVisibility());
        // The list holds four rows, and the clipboard one is last at position 3.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Copy to Clipboard", list.getAdapter().getItem(3));
        list.performItemClick(null, 0, 0);
        idle(250);
        assertEquals(android.view.View.GONE, list.getVisibility());
        // With WhatsApp absent, a row click still hides the list and only shows the toast.
        assertEquals("Sorry, WhataApp is not installed in your phone!", ShadowToast.getTextOfLatestToast());

        // Built from selectedPage after the first click, so later shares must use this same page.
        String text = expectedText(daily, daily.selectedPage);
        install("com.whatsapp");
        share(daily, 0);
        Intent whatsApp = shadowOf(daily).getNextStartedActivity();
        // With WhatsApp installed, the send intent is addressed directly to its package.
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals(text, whatsApp.getStringExtra(Intent.EXTRA_TEXT));

        share(daily, 3);
        assertEquals(text, clipboard());
        assertEquals(app.mCopyClipboard, ShadowToast.getTextOfLatestToast());

        addSendTarget("com.whatsapp");
        addSendTarget("com.example.mail");
        addSendTarget("com.facebook.katana");
        share(daily, 2);
        // Three handlers are registered, but the chooser's target is the mail package and it has
        // no initial intents, so WhatsApp and Facebook are not offered there.
        Intent chooser = shadowOf(daily).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.example.mail", target.getPackage());
        assertEquals(text, target.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(0, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);
    }

    @Test
    public void withCategoriesTheShareTextIsTheCategory() {
        DailyActivity daily = launch().get();
        app.setHasCategory(true);
        // item_cats gets one entry for each of total_record pages, so any selectedPage has a
        // category.
        app.item_cats = new ArrayList<>();
        for (int i = 0; i < MyApplication.total_record; i++) {
            app.item_cats.add("Cat" + i);
        }
        share(daily, 3);
        // With categories on, the text is the category plus " says" and the store link, with no
        // message or numbers.
        assertEquals("Cat" + daily.selectedPage + " says\n https://play.google.com/store/apps/details?id="
                + daily.getPackageName(), clipboard());
    }

    @Test
    public void facebookShareGoesToTheFacebookAppAndItsResultComesBack() {
        DailyActivity daily = launch().get();
        share(daily, 1);
        // Without the Facebook app, the share ends in the facebook_not_installed toast, and no
        // activity is started.
        assertEquals(app.getString(R.string.facebook_not_installed), ShadowToast.getTextOfLatestToast());

        install(ShareDialog.FACEBOOK_PACKAGE);
        share(daily, 1);
        ShadowActivity.IntentForResult sent = shadowOf(daily).getNextStartedActivityForResult();
        assertEquals(ShareDialog.FACEBOOK_PACKAGE, sent.intent.getPackage());
        assertEquals(expectedText(daily, daily.selectedPage), sent.intent.getStringExtra(Intent.EXTRA_TEXT));
        // receiveResult delivers RESULT_OK with postId 42 to the activity, and the test expects it
        // to be logged under the FacebookClass tag.
        shadowOf(daily).receiveResult(sent.intent, Activity.RESULT_OK, new Intent().putExtra("postId", "42"));
        assertTrue(ShadowLog.getLogsForTag("com.quanolix.moreapps.FacebookClass").stream()
                .anyMatch(log -> log.msg.equals("shared on Facebook: 42")));
    }

    @Test
    public void favoritesScreenSharesTheFavoriteNumbers() {
        DailyActivity daily = launch().get();
        daily.findViewById(R.id.start_logo).performClick();
        // The favorites screen is built directly after start_logo is clicked, and it is expected
        // to share the numbers of the daily screen's selected page.
        MyFavoriteActivity favorites = Robolectric.buildActivity(MyFavoriteActivity.class).setup().get();
        idle(200);
        // The quotes and the " - " separators match the format used in expectedText.
        String numbers = "\"" + MyApplication.item_details.get(daily.selectedPage).replaceAll(",", " - ") + "\"";

        share(favorites, 3);
        assertTrue(clipboard().contains(numbers));
        install(ShareDialog.FACEBOOK_PACKAGE);
        share(favorites, 1);
        Intent facebook = shadowOf(favorites).getNextStartedActivityForResult().intent;
        assertEquals(ShareDialog.FACEBOOK_PACKAGE, facebook.getPackage());
        assertTrue(facebook.getStringExtra(Intent.EXTRA_TEXT).contains(numbers));
    }
}
