/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest (the SDK is not served here). No request
 * ever leaves the machine, so the targeting the app sets is accepted and not sent anywhere.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public static final int GENDER_UNKNOWN = 0;

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public Builder setGender(int gender) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
