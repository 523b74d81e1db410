/*
 * Groups image display options, ad loading, and small list and text helpers. The static methods
 * forward to the single companion instance, whose getFadeOptions forwards back to the static
 * getFadeOptions. Both routes therefore return the same shared fadeOptions object. The options are
 * built once, when the class is first loaded.
 */
package com.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.jalnetor.images4all.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.model.ImageItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public final class AdConfig {
    /**
     * Sole instance; the private constructor allows instances to be created only inside AdConfig.
     */
    public static final AdConfigCompanion companion = new AdConfigCompanion();

	public static final class AdConfigCompanion {
		private AdConfigCompanion() {
		}

		private static final void ignoreInitResult(InitializationStatus initStatus) {
            // the initialization result is not used
        }

        public final void loadAd(AdView mAdView, Context ctx) {

            // Initialization is requested on every call and its completion is ignored, so the ad
            // request below does not wait for it.
            MobileAds.initialize(ctx, initStatus -> ignoreInitResult(initStatus));
            AdRequest adRequest = new AdRequest.Builder().build();
            // A null view skips the request, but MobileAds is still initialized.
            if(mAdView != null)
                mAdView.loadAd(adRequest);
        }

        public final DisplayImageOptions getFadeOptions() {
            return AdConfig.getFadeOptions();
        }

        /**
         * Copies each item's primary value in list order; an empty list gives an empty array.
         */
        public final String[] getFirstStrings(List<? extends ImageItem> aList) {
            List imageList = new ArrayList<>();
            for (ImageItem item : aList) {
                imageList.add(item.getPrimaryValue());
            }
            return (String[]) imageList.toArray(new String[0]);
        }

        /**
         * Same as getFirstStrings, but takes each item's secondary value.
         */
        public final String[] getSecondStrings(List<? extends ImageItem> aList) {
            List imageList = new ArrayList<>();
            for (ImageItem item : aList) {
                imageList.add(item.getSecondaryValue());
            }
            return (String[]) imageList.toArray(new String[0]);
        }

        public final String escapeText(String text) {
            // Escapes HTML special characters such as <, > and & and quotes, so the text can be
            // placed in markup.
            return TextUtils.htmlEncode(text);
        }
    }

    /**
     * Draws images with rounded corners of radius 30, showing the placeholder while loading, for
     * an empty URI and on failure.
     */
    private static final DisplayImageOptions roundedOptions =
            new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.placeholder)
                    .showImageForEmptyUri(R.drawable.placeholder)
                    .showImageOnFail(R.drawable.placeholder)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .resetViewBeforeLoading(true)
                    .displayer(new RoundedBitmapDisplayer(30))
                    .build();

    /**
     * Scales decoded images exactly to the target size and uses RGB_565, 2 bytes per pixel with no
     * alpha, which halves memory against ARGB_8888. Images fade in over 300 ms.
     */
    private static final DisplayImageOptions fadeOptions =
            new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.placeholder)
                    .showImageForEmptyUri(R.drawable.placeholder)
                    .showImageOnFail(R.drawable.placeholder)
                    .resetViewBeforeLoading(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .considerExifParams(true)
                    .displayer(new FadeInBitmapDisplayer(300))
                    .build();
    public static final DisplayImageOptions getFadeOptions(){
        return fadeOptions;
    }
    public static final DisplayImageOptions getDefaultOptions() {
        // Reaches fadeOptions through the companion, so it returns the same object as
        // getFadeOptions.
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
