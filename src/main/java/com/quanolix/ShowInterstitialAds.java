/*
 * Shows a full-screen interstitial ad once a set number of calls is reached. One shared instance
 * holds the ad and a call counter. loadInterstitialAds must run first to create and load the ad
 * with the unit id from MyApplication, and the ad is loaded again after each close.
 * showInterstitial does nothing when the stored subscription flag is set, and resetAdInfo drops
 * the ad and clears the counter.
 */
package com.quanolix;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ShowInterstitialAds {
    private static final ShowInterstitialAds ourInstance = new ShowInterstitialAds();
    private String TAG = getClass().getName();
    private InterstitialAd mInterstitialAd = null;
    /**
     * The ad is shown on the 7th counted call, provided it has loaded.
     */
    private int mWhenToShowInterstitialAd = 7;
    private int mCountNoClick = 0;

    private ShowInterstitialAds() {
    }

    public static ShowInterstitialAds getInstance() {
        return ourInstance;
    }

    public void showInterstitial() {
        MyApplication myApplication = MyApplication.getInstance();
        SharedPreferences sharedPreferences = myApplication.getSharedPreferences();
        boolean isSubscriptionDone = sharedPreferences.getBoolean("IsSubscriptionDone", false);
        if (isSubscriptionDone) return;
        Log.d(TAG, "mCountNoClick: " + mCountNoClick);
        // The counter resets only when an ad is shown. For example, calls 1 to 6 raise it to 6,
        // and call 7 reaches 7 and shows a loaded ad. If the ad has not loaded, every later call
        // tries again until one is ready.
        if (++mCountNoClick >= mWhenToShowInterstitialAd) {
            if (mInterstitialAd != null) {
                if (mInterstitialAd.isLoaded()) {
                    mCountNoClick = 0;
                    mInterstitialAd.show();
                }
            }
        }
    }

    public void loadInterstitialAds() {
        MyApplication myApplication = MyApplication.getInstance();
        // Replaces any earlier ad object, so calling this again starts a new load.
        mInterstitialAd = new InterstitialAd(myApplication);
        mInterstitialAd.setAdUnitId(myApplication.getAdUnitIdForFs());
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("Ads", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.i("Ads", "onAdFailedToLoad");
            }

            @Override
            public void onAdOpened() {
                Log.i("Ads", "onAdOpened");
            }

            @Override
            public void onAdClosed() {
                // Requests the next ad at once so it can be ready when the count next reaches the
                // threshold.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLeftApplication() {
                Log.i("Ads", "onAdLeftApplication");
            }
        });
    }

    /**
     * After this, showInterstitial shows nothing until loadInterstitialAds runs again.
     */
    public void resetAdInfo() {
        mInterstitialAd = null;
        mCountNoClick = 0;
    }
}
