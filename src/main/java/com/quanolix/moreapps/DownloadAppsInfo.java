package com.quanolix.moreapps;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.quanolix.MyApplication;
import com.quanolix.lottery.R;

import org.json.JSONArray;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the publisher's app list, a JSON array of objects with "name" and "package", from the
 * more_apps_url setting and keeps it in MyApplication's shared preferences under "moreApps". A
 * failed download is only logged, and the list saved before stays.
 */
public class DownloadAppsInfo extends Service {

    public static final String KEY_MORE_APPS = "moreApps";
    private final String TAG = getClass().getName();

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = getString(R.string.more_apps_url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String apps = download(url);
                    // Only a well-formed list replaces the saved one.
                    new JSONArray(apps);
                    MyApplication.getInstance().getSharedPreferences().edit()
                            .putString(KEY_MORE_APPS, apps).apply();
                } catch (Exception e) {
                    Log.e(TAG, "Exception download: " + e);
                }
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    private String download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                body.append(line).append('\n');
            }
            reader.close();
            return body.toString();
        } finally {
            connection.disconnect();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
