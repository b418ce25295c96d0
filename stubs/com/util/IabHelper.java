/*
 * Stand-in for the in-app billing helper that InAppPurchase imports (com.util; no registry serves
 * it) and for the Play billing service behind it, which can't be had here. It answers unpaid:
 * setup succeeds, the inventory holds no purchase, and the purchase flow ends as not bought
 * (billing unavailable, no purchase). Only a test's own call to ownForTest makes a product owned,
 * for that helper alone.
 */
package com.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    private static final String TAG = "IabHelper";

    public boolean mSetupDone = false;
    public boolean mAsyncInProgress = false;
    private boolean debugLogging;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> ownedSkus = new HashSet<>();

    public IabHelper(Context context, String base64PublicKey) {
    }

    /** For tests only: the user owns this product from now on. */
    public void ownForTest(String sku) {
        ownedSkus.add(sku);
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        mSetupDone = true;
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener)
            throws IabAsyncInProgressException {
        if (mAsyncInProgress) {
            throw new IabAsyncInProgressException("Can't query inventory: another operation is in progress.");
        }
        mAsyncInProgress = true;
        final Inventory inventory = new Inventory();
        for (String sku : ownedSkus) {
            inventory.addPurchase(new Purchase(sku, ""));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                mAsyncInProgress = false;
                listener.onQueryInventoryFinished(
                        new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
            }
        });
    }

    public void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData) {
        if (debugLogging) {
            Log.d(TAG, "purchase of " + sku + " refused: billing unavailable");
        }
        listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                "Billing service unavailable on device."), null);
    }

    /** No purchase screen is ever started, so no result is this helper's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        mSetupDone = false;
        mAsyncInProgress = false;
        handler.removeCallbacksAndMessages(null);
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }
}
