/*
 * Downloads an image from a URL and saves it as a JPEG in the device's Pictures collection while a
 * blocking progress dialog is shown. onPreExecute shows the dialog. doInBackground checks storage
 * permission, loads the bitmap synchronously through the image loader and writes it. onPostExecute
 * reports the outcome and dismisses the dialog. The background step returns the URL on success and
 * null otherwise, and that is the only result passed on; hasPermission is set in the background
 * step and read afterwards.
 */
package com.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.Objects;
import java.util.Random;

public class SaveImageTask extends AsyncTask<String, String, String> {
    private ProgressDialog progressDialog;
    URL imageUrl;
    Bitmap bitmap = null;
    boolean hasPermission = false;
    Activity activity;

    public SaveImageTask(Activity activity){
        this.context = activity;
        this.activity = activity;
    }

    private void saveBitmap(Bitmap bitmap) throws IOException {
        OutputStream fos;
        Random rand = new Random();
        // Timestamp plus a random number below 100000 makes name collisions unlikely; .jpg is
        // appended below.
        String fileName = String.format("%s%s", System.currentTimeMillis(), rand.nextInt(100000));
        // Android 10 (Q) and later insert a MediaStore row under Pictures and write through its
        // stream. Older releases write a file directly into a PhotoSaver folder of the public
        // Pictures directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName+".jpg");
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // insert returns null if the row cannot be created; requireNonNull then throws instead
            // of passing null on.
            fos = resolver.openOutputStream(Objects.requireNonNull(imageUri));
        } else {
            String file_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + File.separator + "/PhotoSaver").toString();
            File storageDir = new File(file_path);
            // the folder does not exist before the first save
            storageDir.mkdirs();
            File image = new File(file_path, fileName + ".jpg");
            fos = new FileOutputStream(image);
        }
        try {
            // Quality 100 is the highest JPEG quality; the finally block closes the stream even
            // when compression throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } finally {
            Objects.requireNonNull(fos).close();
        }
    }
    private Context context;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage("Please Wait ...");
        progressDialog.setIndeterminate(false);
        // Not cancelable, so the user waits until onPostExecute dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected String doInBackground(String... args) {
        try {
            hasPermission = AppUtils.checkStoragePermission(activity);
            if(hasPermission) {
                // A malformed args[0], a failed download (null bitmap) or a write error throws,
                // and is caught below, so no result is returned.
                imageUrl = new URL(args[0]);
                bitmap = com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImageSync(imageUrl.toString());
                saveBitmap(bitmap);
                // Returning the URL marks success for onPostExecute.
                return args[0];
            }

        } catch (Exception e) {
            Log.e("save file", String.valueOf(e));
        }
        return null;
    }

    @Override
    protected void onPostExecute(String file_url) {
        // With permission, the toast tells whether the image was saved.
        if(hasPermission)
            Toast.makeText(activity, file_url != null ? "Image Download Successfully" : "Image Download Failed", Toast.LENGTH_SHORT).show();
        // Dismissed in every case, whatever the result or permission state.
        progressDialog.dismiss();
    }
}
