/*
 * Sends an image file through the system share sheet, either to any app or only to WhatsApp's
 * package. Both public methods go through share. share turns the file into a content URI from the
 * FileProvider whose authority is the package name plus ".provider", grants read access to it and
 * wraps the send intent in a chooser.
 */
package com.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares an image file through the app's FileProvider, as ShareImageTask does for its bitmaps.
 */
public final class ShareHelper {
    /**
     * The single shared instance; the constructor is private.
     */
    public static final ShareHelper Companion = new ShareHelper();

    private ShareHelper() {
    }

    public final void shareImage(Activity activity, File file) {
        share(activity, file, null);
    }

    public final void shareOnWhatsApp(Activity activity, File file) {
        share(activity, file, "com.whatsapp");
    }

    private static void share(Activity activity, File file, String targetPackage) {
        // The file must lie under a path the provider is set up for, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // With a package set, only that app is offered the intent.
        if (targetPackage != null)
            shareIntent.setPackage(targetPackage);
        // Without this grant the receiving app cannot open the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }
}
