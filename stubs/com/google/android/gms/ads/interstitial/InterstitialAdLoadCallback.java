/*
 * Stand-in for AdMob's InterstitialAdLoadCallback (see InterstitialAd).
 */
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }
}
