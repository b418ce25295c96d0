/*
 * Stand-in for the Facebook SDK's share dialog (a sign-in service; the served AAR needs resources
 * this build does not make). show hands the text to the Facebook app as a text intent started for
 * a result; the result comes back through the CallbackManager to the registered callback. Without
 * the Facebook app the callback's onError runs.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

public class ShareDialog {
    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    public static final int REQUEST_CODE = 0x0FB1;

    private final Activity activity;
    private FacebookCallback<Result> callback;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Result> callback) {
        this.callback = callback;
        callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.ResultCallback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    callback.onSuccess(new Result(data == null ? null : data.getStringExtra(Result.POST_ID)));
                } else {
                    callback.onCancel();
                }
            }
        });
    }

    public void show(String text) {
        try {
            activity.getPackageManager().getApplicationInfo(FACEBOOK_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            if (callback != null) {
                callback.onError(new FacebookException("The Facebook app is not installed."));
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(FACEBOOK_PACKAGE);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static class Result {
        public static final String POST_ID = "postId";
        private final String postId;

        Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
