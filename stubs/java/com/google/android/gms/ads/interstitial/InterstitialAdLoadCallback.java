// Stand-in for the Google Mobile Ads SDK, which no registry here serves: told when a full-screen ad has loaded, no-op by default.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd ad) {}

    public void onAdFailedToLoad(LoadAdError e) {}
}
