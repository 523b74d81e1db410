/*
 * Shows a picture listing for the category passed in the "picmode" extra. The extra becomes both
 * the toolbar title and the "PicFolder" argument of a WallpaperFragment placed in the fragment1
 * container. A banner ad is requested on every create, and it is hidden, though still loaded, when
 * AppDefaults.defaultFlag is true. Each resume reports a screen view under the derived title.
 */
package com.jalnetor.images4all;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.util.AdConfig;
import com.util.ScreenTracker;
import com.google.android.gms.ads.AdView;

public class CmnListingActivity extends AppCompatActivity {

    private static final String TAG = CmnListingActivity.class.getSimpleName();
    Toolbar toolbar;
    private FragmentManager fragmentManager;
    private AdView adView;
    String title="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);

        String PicMode = getIntent().getStringExtra("picmode");
        // A missing or empty extra falls back to "wallpaper", which gives the title "wallpaper
        // Images".
        if( PicMode==null || PicMode.length()==0)
            PicMode="wallpaper";
        // Strips "pic-" and turns dashes into spaces, so "pic-cute-cats" becomes "cute cats
        // Images". The three page checks below then replace this title for any mode that contains
        // one of those markers.
        title = PicMode.replace("pic-","").replace("-", " ")+" Images";
        if(PicMode.contains("wallpaperp1"))
            title="GM Images - Page 2";
        else if(PicMode.contains("wallpaperp2"))
            title="GM Images - Page 3";
        else if(PicMode.contains("wallpaperp3"))
            title="GM Images - Page 4";

        toolbar.setTitle(AdConfig.escapeText(title));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        adView = findViewById(R.id.adView);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The request above is still made when the flag is set; only the view is removed from the
        // layout.
        if(AppDefaults.defaultFlag==true)
            adView.setVisibility(View.GONE);

        // Show a WallpaperFragment in the fragment container
        fragmentManager = getSupportFragmentManager();
        Fragment fragment = new WallpaperFragment();
        Bundle args = new Bundle();
        args.putString("PicFolder", PicMode);
        fragment.setArguments(args);

        fragmentManager.beginTransaction()
                .replace(R.id.fragment1, fragment)
                .commit();


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen logs this listing again under
        // the same title.
        ScreenTracker.initAnalytics(this);
        ScreenTracker.logScreenView(this, title, TAG);
    }
}
