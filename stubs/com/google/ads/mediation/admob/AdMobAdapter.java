/*
 * Stand-in for the Google Mobile Ads SDK's AdMob adapter class (the SDK is not served here): the
 * app only names it as the key of its network extras.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
