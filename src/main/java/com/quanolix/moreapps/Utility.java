/*
 * Singleton that turns the JSON list saved by DownloadAppsInfo into rows of the slide menu.
 * listView parses the saved array and builds a ListAdapter from the names, using one icon for all
 * rows. It then adds one row per entry to the given layout, each opening the store page of its
 * package. The adapter is kept in a public field that each call replaces.
 */
package com.quanolix.moreapps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.adapter.ListAdapter;
import com.quanolix.BaseActivity;
import com.quanolix.MyApplication;
import com.quanolix.MyFavoriteActivity;
import com.quanolix.lottery.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Process-wide singleton that builds the slide menu's more-apps rows from the list that
 * DownloadAppsInfo saved.
 */
public class Utility {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking or null check.
     */
    private static final Utility ourInstance = new Utility();
    private final String TAG = getClass().getName();
    public ListAdapter adapter;

    private Utility() {
    }

    public static Utility getInstance() {
        return ourInstance;
    }

    /**
     * Adds one row per saved app to layout; a tap opens that app's store page and marks the
     * calling screen's slide menu closed. With no list saved, layout stays empty.
     */
    public void listView(final Context context, final BaseActivity baseActivity,
                         final MyFavoriteActivity favoriteActivity, LinearLayout layout) {
        try {
            // The "[]" default turns a list that was never saved into an empty array, so no rows
            // are added.
            JSONArray apps = new JSONArray(MyApplication.getInstance().getSharedPreferences()
                    .getString(DownloadAppsInfo.KEY_MORE_APPS, "[]"));
            int len = apps.length();
            ArrayList<String> names = new ArrayList<>();
            int[] icons = new int[len];
            for (int i = 0; i < len; i++) {
                names.add(apps.getJSONObject(i).getString("name"));
                // Every row gets the same launcher drawable, because the saved entries carry no
                // icon.
                icons[i] = R.drawable.launch_icon;
            }
            adapter = new ListAdapter(context, names, icons);
            // The second pass reads "package" by index; a missing key throws here, and rows
            // already added stay while the later ones are skipped.
            for (int i = 0; i < len; i++) {
                final String packageName = apps.getJSONObject(i).getString("package");
                View row = adapter.getView(i, null, layout);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the screen passed in non-null has its flag cleared; the caller
                        // passes whichever screen owns the menu.
                        if (baseActivity != null) {
                            baseActivity.isSlideMenuOpen = false;
                        }
                        if (favoriteActivity != null) {
                            favoriteActivity.isSlideMenuOpen = false;
                        }
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + packageName)));
                    }
                });
                layout.addView(row);
            }
        } catch (JSONException e) {
            // The failure is only logged. A bad "name" adds no rows, because it fails before any
            // row is created; a bad "package" keeps the rows added before it.
            Log.e(TAG, "Exception listView: " + e);
        }
    }
}
