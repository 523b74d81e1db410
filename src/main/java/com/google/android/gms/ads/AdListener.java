package com.google.android.gms.ads;

/**
 * Only onAdFailedToLoad must be implemented. Every other method defaults to doing nothing.
 */
public abstract class AdListener {
    public void onAdClicked() {}

    public void onAdClosed() {}

    public abstract void onAdFailedToLoad(LoadAdError result);

    public void onAdImpression() {}

    public void onAdLoaded() {}

    public void onAdOpened() {}

    public void onAdSwipeGestureClicked() {}
}
