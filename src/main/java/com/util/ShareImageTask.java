/*
 * Downloads an image and opens a share sheet for it, optionally limited to one app package.
 * doInBackground checks storage permission, reads the URL from args[0] and the target flag from
 * args[1], and loads the bitmap synchronously. onPostExecute checks permission again, saves the
 * bitmap as a PNG in app-specific storage, and shares a FileProvider URI for it. The bitmap and
 * the flag pass between the steps through fields, because the background step always returns null.
 */
package com.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

public class ShareImageTask extends AsyncTask<String, String, String> {
    URL imageUrl;
    Bitmap bitmap = null;
    Boolean shareToWhatsApp = false;
    boolean hasPermission = false;
    Activity activity;

    public ShareImageTask(Activity activity){
        this.context = activity;
        this.activity = activity;
    }

    private Context context;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    public static Uri saveAndGetUri(Bitmap bitmap, Context context) {
        Uri uri = null;
        try {
            // Create a file to save the image temporarily
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");

            // Compress the Bitmap to PNG format and save it to the file
            FileOutputStream fileOutputStream;
            fileOutputStream = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            } finally {
                fileOutputStream.close();
            }

            // Get the file URI using FileProvider
            uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
            Log.e("ProviderURl", uri.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stays null when writing the file or getUriForFile throws. The authority, the package
        // name plus .provider, must match a FileProvider declared for the app.
        return uri;
    }
    @Override
    protected String doInBackground(String... args) {
        try {
            hasPermission = AppUtils.checkStoragePermission(activity);

            if(hasPermission) {
                imageUrl = new URL(args[0]);
                // args[1] is required; any value containing a capital W limits sharing to the
                // package set in onPostExecute.
                shareToWhatsApp = args[1].contains("W");
                bitmap = com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImageSync(imageUrl.toString());
            }

        } catch (Exception e) {
            Log.e("downerrurl", e.getMessage());
            e.printStackTrace();
        }
        return null;
    }
    @Override
    protected void onPostExecute(String args) {
        hasPermission = AppUtils.checkStoragePermission(activity);

        if(hasPermission) {
            // If the download failed, the bitmap is null, compress throws inside saveAndGetUri,
            // and the null URI skips sharing.
            Uri uri = saveAndGetUri(bitmap, context);
            if (uri != null) {
                // Create a share intent with the saved image URI
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");

                if(shareToWhatsApp)
                    shareIntent.setPackage("com.whatsapp");

                // Lets the receiving app read the FileProvider URI, which it could not open
                // otherwise.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

                activity.startActivity(Intent.createChooser(shareIntent, "Share Image"));
            }
        }
    }

}
