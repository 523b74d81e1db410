/*
 * Lets the user crop a remote image and apply the crop as the device wallpaper. The URL arrives in
 * the "imgurl" extra and is fetched asynchronously through the shared ImageLoader. The loaded
 * bitmap fills the crop view and the progress bar is hidden. The button takes whatever region is
 * selected in the crop view at click time and hands it to setWallpaper, and the banner ad is
 * loaded last through AppUtils.
 */
package com.jalnetor.images4all;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.util.AppUtils;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.theartofdev.edmodo.cropper.CropImageView;

public class CropImageActivity extends AppCompatActivity {

    Toolbar toolbar;
    CropImageView cropImageView;
    Button setWallpaperButton;

    ProgressBar progressBar;
    AdView adView;

    /**
     * Returning true after onBackPressed makes the toolbar's up arrow act like the back key and
     * close this screen.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Toasts whether setBitmap succeeded; a failure is also logged.
     */
    public void setWallpaper(Bitmap myBitmap)
    {
        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getBaseContext());
        try {
            // Replaces the system wallpaper with the bitmap as given. Any exception here skips the
            // success toast and falls into the catch.
            myWallpaperManager.setBitmap(myBitmap);
            Toast.makeText(this, " Wallpaper applied !", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("setWallpaper", String.valueOf(e));
            Toast.makeText(this, " Wallpaper not applied !", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);

        progressBar = findViewById(R.id.progressBar);
        toolbar = findViewById(R.id.toolbarx);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        adView =  findViewById(R.id.adViewCrop);

        cropImageView = findViewById(R.id.cropImageView);

        String selImgUrl = getIntent().getStringExtra("imgurl");
        setWallpaperButton = findViewById(R.id.bt_setAsWallpaper);
        // The crop is read when the button is clicked, not when the image loads, so any selection
        // the user makes after loading is what gets applied.
        setWallpaperButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setWallpaper(cropImageView.getCroppedImage());
            }
        });
        // Loads the "imgurl" image asynchronously. onLoadingStarted leaves the progress bar as it is;
        // each of the other three callbacks hides it.
        ImageLoader.getInstance().loadImage(selImgUrl, new ImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                cropImageView.setImageBitmap(loadedImage);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                progressBar.setVisibility(View.GONE);
            }
        });

        // Done after the image request is queued, so the ad load does not hold up the image fetch
        // being started.
        AppUtils.initAndLoadAd(adView, this);
    }
}
