package com.quanolix.moreapps;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.widget.ShareDialog;
import com.quanolix.MyApplication;
import com.quanolix.lottery.R;

/**
 * Shares a screen's text on Facebook through the Facebook SDK. The screen hands its activity
 * results to callbackManager, which passes the share's result to the callback registered here.
 */
public class FacebookClass {
    private final String TAG = getClass().getName();
    private final Activity activity;
    private final Context context;
    public CallbackManager callbackManager;

    public FacebookClass(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
        callbackManager = CallbackManager.Factory.create();
    }

    /**
     * Type 1, the only one the screens pass, is a text post. Without the Facebook app the user is
     * told so with a toast.
     */
    public void facebooklogin(String message, int type) {
        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<ShareDialog.Result>() {
            @Override
            public void onSuccess(ShareDialog.Result result) {
                Log.d(TAG, "shared on Facebook: " + result.getPostId());
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "Facebook share cancelled");
            }

            @Override
            public void onError(FacebookException error) {
                Log.e(TAG, "Facebook share failed: " + error);
                MyApplication.getInstance().displayToast(context,
                        context.getString(R.string.facebook_not_installed), 0);
            }
        });
        if (type == 1) {
            shareDialog.show(message);
        }
    }
}
