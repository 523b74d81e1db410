package com.google.android.gms.ads;

/**
 * Only e must be implemented. Every other method defaults to doing nothing.
 */
public abstract class c_2 {
    public void U() {}

    public void d() {}

    public abstract void e(l result);

    public void f() {}

    public void h() {}

    public void o() {}

    public void p() {}
}
