/*
 * Shows a remote image with buttons to share it, to send it on WhatsApp, and to edit it. The
 * "imgurl" extra is fetched asynchronously by the shared ImageLoader. On success the bitmap is
 * displayed, written to a new JPEG in the app cache at quality 100, and that file's path is stored
 * in imagePath. The two share buttons read imagePath when clicked, so they have a file to send
 * only after loading has completed. editContext is set in onCreate, and getActivity and
 * createCacheFile use it to reach the cache directory.
 */
package com.jalnetor.images4all;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.util.AdConfig;
import com.utils.ShareHelper;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.text.DateFormat;

public final class EditImagesActivity extends AppCompatActivity {

    /**
     * Holds this same activity and is assigned in onCreate; until then getActivity returns null
     * and createCacheFile cannot reach a cache directory.
     */
    private EditImagesActivity editContext;
    private Toolbar toolbar;
    private AdView adView;
    private ProgressBar progressBar;
    private ImageView imageView,editImage,whatsappImage,shareImage;
    private String imagePath;

    public final EditImagesActivity getActivity() {
        return editContext;
    }
    public final ImageView getImageView() {
        return imageView;
    }
    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Creates a new empty .jpg temp file in the cache directory, with a prefix taken from the
     * millisecond value of a fresh time format's calendar. createTempFile adds its own unique
     * part, so repeated calls still yield distinct files. A failure is logged only when the
     * exception carries a message.
     */
    public final void createCacheFile(String path) {
        try {
            File cacheDir = editContext.getCacheDir();
            File.createTempFile(String.valueOf(DateFormat.getTimeInstance().getCalendar().getTimeInMillis()), ".jpg", cacheDir);

        } catch (Exception e) {
            String msg = e.getMessage();
            if (msg != null) {
                Log.e("Demo App", msg);
            }

        }
    }
    public final void setImagePath(String path) {
        imagePath=path;
    }

    @Override
    public boolean onSupportNavigateUp() {
        this.onBackPressed();
        return true;
    }
    private final int EDIT_REQUEST_CODE = 231;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EDIT_REQUEST_CODE) {
            if (data != null) {
                String finalImagePath = data.getStringExtra("output_path");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        toolbar =  findViewById(R.id.toolbarx);
        progressBar =  findViewById(R.id.progressBarEdit);
        setSupportActionBar(toolbar);
        if (this.getSupportActionBar() != null) {
            ActionBar actionBar = this.getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar = this.getSupportActionBar();
            actionBar.setDisplayShowHomeEnabled(true);
        }
        adView =  findViewById(R.id.adViewEdit);
        imageView =  findViewById(R.id.imgToEdit);
        editImage =  findViewById(R.id.image_edit);
        whatsappImage =  findViewById(R.id.image_whatsapp);
        shareImage =  findViewById(R.id.image_share);

        String imageUrl = this.getIntent().getStringExtra("imgurl");

        // Set before the click listeners and the image load are registered, because both reach the
        // cache directory through this field.
        this.editContext = this;
        AdConfig.companion.loadAd(adView, this);

        if (whatsappImage != null) {
            // While imagePath is still null, before the download finishes, new File throws a
            // NullPointerException; the catch logs it only if it has a message, so the tap does
            // nothing visible.
            whatsappImage.setOnClickListener((v) -> {
                try {
                    File imageFile = new File(imagePath);
                    ShareHelper.Companion.shareOnWhatsApp(this,imageFile);
                } catch (Exception e) {
                    String msg = e.getMessage();
                    if (msg != null) {
                        Log.e(tag, msg);
                    }

                }
            });
        }
        if (shareImage != null) {
            shareImage.setOnClickListener((v) -> {
                try {
                    File imageFile = new File(imagePath);
                    ShareHelper.Companion.shareImage(this,imageFile);
                } catch (Exception e) {
                    String msg = e.getMessage();
                    if (msg != null) {
                        Log.e(tag, msg);
                    }
                }
            });
        }
        if (editImage != null) {
            editImage.setOnClickListener((v) -> {
                try {
                    createCacheFile(imagePath);
                } catch (Exception e) {
                    String msg = e.getMessage();
                    if (msg != null) {
                        Log.e(tag, msg);
                    }
                }

            });
        }



        // onLoadingStarted shows the progress bar, and the other callbacks hide it. On success the bitmap is also
        // saved as a cached JPEG whose path is used for sharing.
        ImageLoader.getInstance().loadImage(imageUrl, new ImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                try {
                    getImageView().setImageBitmap(loadedImage);
                    getProgressBar().setVisibility(View.GONE);

                    String tFileName = new URL(imageUrl).getPath();
                    String mDateTimeSuffix = String.valueOf(DateFormat.getTimeInstance().getCalendar().getTimeInMillis());
                    File cacheDir = getActivity().getCacheDir();
                    // Each successful load gets a freshly named file, so earlier cached copies are
                    // not overwritten.
                    File tempFile =  File.createTempFile(mDateTimeSuffix,".jpg",cacheDir);
                    FileOutputStream oStream = new FileOutputStream(tempFile);
                    // With a null bitmap, compression is skipped, but the empty file is still
                    // created and its path is still stored.
                    if(loadedImage!=null)
                        loadedImage.compress(Bitmap.CompressFormat.JPEG, 100, oStream);
                    oStream.flush();
                    oStream.close();
                    String finalImagePath = tempFile.getAbsolutePath();
                    // From here on the share and WhatsApp buttons have a file to send. An
                    // exception anywhere earlier in this block leaves imagePath unchanged.
                    setImagePath(finalImagePath);


                    createCacheFile(finalImagePath);
                } catch (Exception e) {
                    String msg = e.getMessage();
                    if (msg != null) {
                        Log.e("Demo App", msg);
                    }
                }
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // Shows the bar for as long as the load runs; each of the other three callbacks
                // hides it again.
                getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                getProgressBar().setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                getProgressBar().setVisibility(View.GONE);
            }
        });

    }

    /**
     * Declared after onCreate but initialized with the instance, so the click handlers already see
     * its value.
     */
    private final String tag = EditImagesActivity.class.getSimpleName();

}
