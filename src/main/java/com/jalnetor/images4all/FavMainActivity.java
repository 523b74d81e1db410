/*
 * Hosts FavWallpaperFragment under a favourites toolbar whose up arrow acts as back. The banner is
 * not loaded in onCreate. The fragment calls loadBanner when there are bookmarks, so an empty list
 * leaves the ad view unloaded.
 */
package com.jalnetor.images4all;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.util.AppUtils;

/**
 * Hosts the bookmarks list. The banner loads only when the list has content (see loadBanner).
 */
public class FavMainActivity extends AppCompatActivity {
    /**
     * Kept so that loadBanner, called later from the fragment, can reach the banner view.
     */
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.fav);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adView = findViewById(R.id.adView);
        // replace rather than add, so the fragment container holds only this fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment1, new FavWallpaperFragment())
                .commit();
    }

    /**
     * Called by FavWallpaperFragment when there are bookmarks to show.
     */
    public void loadBanner() {
        AppUtils.initAndLoadAd(adView, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
