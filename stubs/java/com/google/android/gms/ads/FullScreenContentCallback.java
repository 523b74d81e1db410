// Stand-in for the Google Mobile Ads SDK, which no registry here serves: full-screen ad events, no-op by default.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError e) {}

    public void onAdShowedFullScreenContent() {}
}
