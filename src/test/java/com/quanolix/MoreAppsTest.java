/*
 * Tests the more-apps list that DownloadAppsInfo downloads, from the service start through shared
 * preferences to the rows of the slide menu. Each test launches the daily screen, which starts the
 * service, and runStartedService then runs that service by hand and waits for it to stop itself,
 * so the download is over before preferences are read. One test serves a three-app JSON feed from
 * a local HttpServer. The other runs no server, so the download fails and a list saved before
 * launch must survive.
 */
package com.quanolix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import com.quanolix.lottery.R;
import com.quanolix.moreapps.DownloadAppsInfo;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class MoreAppsTest extends AppTestBase {

    /** Runs the service that the daily screen started, until it stops itself. */
    private void runStartedService() throws InterruptedException {
        // getNextStartedService removes and returns the intent the activity passed to
        // startService, so the class check shows the daily screen is what started the download.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(DownloadAppsInfo.class.getName(), intent.getComponent().getClassName());
        // Robolectric does not run a started service by itself, so it is built from that same
        // intent and sent onStartCommand with start id 1.
        ServiceController<DownloadAppsInfo> service = Robolectric.buildService(DownloadAppsInfo.class, intent)
                .create().startCommand(0, 1);
        // Polls every 20 ms for at most 500 rounds, about 10 seconds, until stopSelf was called
        // with id 1. A timeout only ends the loop, and the assertions that follow then fail.
        for (int i = 0; i < 500 && shadowOf(service.get()).getStopSelfId() != 1; i++) {
            Thread.sleep(20);
        }
    }

    private LinearLayout openMenuRows(DailyActivity daily) {
        // Passing null as the clicked view opens the menu; the returned container holds one child
        // per app row.
        daily.onSlideMenu(null);
        idle(20);
        return daily.findViewById(R.id.listIds);
    }

    @Test
    public void downloadedListShowsOneMenuRowPerAppThatOpensItsStorePage() throws Exception {
        byte[] feed = Files.readAllBytes(Paths.get("../stubs/feed/apps.json"));
        // A backlog of 0 lets the system pick its default, and the fixed port 8765 must be free or
        // create throws.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        server.createContext("/apps.json", exchange -> {
            // Every request to /apps.json gets status 200 with the exact byte count of the file.
            exchange.sendResponseHeaders(200, feed.length);
            exchange.getResponseBody().write(feed);
            exchange.close();
        });
        server.start();
        DailyActivity daily;
        try {
            daily = launch().get();
            runStartedService();
        } finally {
            // Stopping in finally frees the port even when launch or the wait throws; by this
            // point the service has already fetched.
            server.stop(0);
        }
        // The default "[]" parses to length 0, so the test also fails when nothing was stored.
        assertEquals(3, new JSONArray(app.getSharedPreferences().getString(DownloadAppsInfo.KEY_MORE_APPS, "[]")).length());

        LinearLayout rows = openMenuRows(daily);
        assertEquals(3, rows.getChildCount());
        assertEquals("Sample Daily Quotes", text(rows.getChildAt(0), R.id.text));
        rows.getChildAt(1).performClick();
        assertEquals("market://details?id=com.example.numberpuzzle", shadowOf(daily).getNextStartedActivity().getDataString());
    }

    @Test
    public void aFailedDownloadKeepsTheSavedList() throws Exception {
        String kept = "[{\"name\":\"Kept App\",\"package\":\"com.example.kept\"}]";
        // commit writes synchronously, so the list is in place before launch starts the service.
        app.getSharedPreferences().edit().putString(DownloadAppsInfo.KEY_MORE_APPS, kept).commit();
        DailyActivity daily = launch().get();
        runStartedService();
        // Getting back the identical string shows the failed download left the saved value
        // untouched.
        assertEquals(kept, app.getSharedPreferences().getString(DownloadAppsInfo.KEY_MORE_APPS, null));
        LinearLayout rows = openMenuRows(daily);
        assertEquals(1, rows.getChildCount());
        assertEquals("Kept App", text(rows.getChildAt(0), R.id.text));
    }
}
