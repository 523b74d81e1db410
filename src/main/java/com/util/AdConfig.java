package com.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.jalnetor.images4all.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

public final class AdConfig {
    /**
     * The static methods below delegate to this single companion instance.
     */
    public static final AdConfigCompanion companion = new AdConfigCompanion();

	public static final class AdConfigCompanion {
		private AdConfigCompanion() {
		}

		private static final void ignoreInitResult(InitializationStatus initStatus) {
            // the initialization result is not used
        }

        public final void loadAd(AdView mAdView, Context ctx) {

            // The request is built even when mAdView is null and is then simply dropped.
            MobileAds.initialize(ctx, initStatus -> ignoreInitResult(initStatus));
            AdRequest adRequest = new AdRequest.Builder().build();
            if(mAdView != null)
                mAdView.loadAd(adRequest);
        }

        public final com.f.a.b.c_2 getFadeOptions() {
            return AdConfig.getFadeOptions();
        }

        public final String[] getFirstStrings(List<? extends ImageItem> aList) {
            List imageList = new ArrayList<>();
            for (ImageItem item : aList) {
                // Output order follows the input list. A null element throws NullPointerException.
                imageList.add(item.getPrimaryValue());
            }
            // The cast holds because toArray with a String[0] argument returns a String[].
            return (String[]) imageList.toArray(new String[0]);
        }

        public final String[] getSecondStrings(List<? extends ImageItem> aList) {
            List imageList = new ArrayList<>();
            for (ImageItem item : aList) {
                imageList.add(item.getSecondaryValue());
            }
            return (String[]) imageList.toArray(new String[0]);
        }

        public final String escapeText(String text) {
            return f.e0.g_2.j(text);
        }
    }

    private static final com.f.a.b.c_2 roundedOptions =
            new com.f.a.b.c_2.b_2()
                    .E(R.drawable.placeholder)
                    .C(R.drawable.placeholder)
                    .D(R.drawable.placeholder)
                    .w(true)
                    .y(true)
                    .w(true)
                    .y(true)
                    .B(true)
                    .z(new com.f.a.b.l.c_2(30))
                    .u();

    /**
     * Built once at class load and shared by every caller.
     */
    private static final com.f.a.b.c_2 fadeOptions =
            new com.f.a.b.c_2.b_2()
                    .E(R.drawable.placeholder)
                    .C(R.drawable.placeholder)
                    .D(R.drawable.placeholder)
                    .B(true)
                    .w(true)
                    .A(com.f.a.b.j.d_2.EXACTLY)
                    .t(Bitmap.Config.RGB_565)
                    .y(true)
                    .z(new com.f.a.b.l.b_2(300))
                    .u();
    public static final com.f.a.b.c_2 getFadeOptions(){
        return fadeOptions;
    }
    /**
     * Returns the same shared object as getFadeOptions.
     */
    public static final com.f.a.b.c_2 getDefaultOptions() {
        return AdConfig.companion.getFadeOptions();
    }
    public static final String[] getFirstStrings(List<? extends ImageItem> aList) {
        return AdConfig.companion.getFirstStrings(aList);
    }
    public static final String[] getSecondStrings(List<? extends ImageItem> aList) {
        return AdConfig.companion.getSecondStrings(aList);
    }
    public static final String escapeText(String text) {
        return AdConfig.companion.escapeText(text);
    }
}
