package com.google.android.gms.ads;

/**
 * Only onAdFailedToLoad must be implemented. Every other method defaults to doing nothing.
 */
public abstract class AdListener {
    public void U() {}

    public void d() {}

    public abstract void onAdFailedToLoad(LoadAdError result);

    public void f() {}

    public void h() {}

    public void o() {}

    public void p() {}
}
