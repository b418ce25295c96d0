/*
 * Stand-in for the Facebook SDK's result callback (a sign-in service; the served AAR needs
 * resources this build does not make). Written from FacebookClass, its one caller.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
