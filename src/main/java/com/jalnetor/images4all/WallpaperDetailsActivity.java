/*
 * Shows a swipeable pager of images taken from the intent, which carries a URL array, an id array
 * and a start position. Buttons share the current page, share it to WhatsApp, save it, open crop
 * and edit screens, and toggle a bookmark. Each button reads the pager's current item and builds
 * the image address with AppUtils.buildFunAppUrl from picMode and the stored URL. Bookmark state
 * is looked up in BookmarkDb by image id to choose the favourite icon at start, on a page change
 * and on a click, and bookmarks change only in "wallpaper" mode. A banner and an interstitial ad
 * load at creation, and a back press shows the interstitial only when one is loaded and the
 * application flag is off.
 */
package com.jalnetor.images4all;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.GMApplication;
import com.db.Bookmark;
import com.db.BookmarkDb;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.util.AppUtils;
import com.util.AdConfig;
import com.util.PageTransformer;
import com.util.SaveImageTask;
import com.util.ScreenTracker;
import com.util.ShareImageTask;

import java.util.List;

public class WallpaperDetailsActivity extends AppCompatActivity {
    final String logTag = "WallpaperDetailActivity";
    private BookmarkDb.CacheHelper cacheHelper;
    String currentImageUrl;
    ViewPager imagePager;
    BookmarkDb bookmarkStore;
    String[] imageUrls;
    String[] imageIds;
    ImageView shareButton;
    ImageView whatsappButton;
    ImageView downloadButton;
    ImageView setAsButton;
    ImageView favButton;
    ImageView editButton;
    private Activity activity;
    ImageView currentImageView;
    String currentImageId;
    /**
     * Holds the start index from the intent at first. Each button click then overwrites it with
     * the pager's current page.
     */
    int position;
    int lastIndex;
    /**
     * Stays null unless a loaded ad is waiting. It is reset to null when loading fails, when the
     * ad is dismissed, or when the ad fails to show.
     */
    InterstitialAd mInterstitial = null;
    String picMode = "wallpaper";
    /**
     * Set once the interstitial has been shown. It keeps onBackPressed from toggling the
     * application flag a second time on the next press.
     */
    boolean lastShown= false;

    /**
     * Works only in "wallpaper" mode. It stores the id and URL at pos, records them as current and
     * switches the icon to active. pos must be a valid index in both arrays.
     */
    public void addBookmark(int pos) {
        if (!picMode.contentEquals("wallpaper")) {
            return;
        }
        currentImageId = imageIds[pos];
        currentImageUrl = imageUrls[pos];
        bookmarkStore.add(new Bookmark(imageIds[pos], imageUrls[pos]));
        Toast.makeText(getApplicationContext(), "Added to Bookmark", Toast.LENGTH_SHORT).show();
        favButton.setImageResource(R.drawable.favorite_active);
    }

    /**
     * Chooses the icon for the current page. With no bookmark for the id, it shows the plain icon.
     * When the first match has the same id, it shows the active icon. Otherwise the icon is left
     * as it was.
     */
    public void refreshFavIcon() {
        int pos = imagePager.getCurrentItem();
        String imgId = imageIds[pos];
        List<Bookmark> bookmarks = bookmarkStore.getBookmarksById(imgId);
        if (bookmarks.size() == 0){
            favButton.setImageResource(R.drawable.favorite);
        } else {
            if (bookmarks.get(0).getImageId().equals(imgId)) {
                favButton.setImageResource(R.drawable.favorite_active);
            }
        }
    }

    /**
     * Starts SDK initialisation with an empty callback, then loads the banner and the interstitial
     * with one shared request without waiting for initialisation. The banner listener only logs.
     */
    public void setupAds() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(final InitializationStatus initializationStatus) {

            }
        });

        final AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = (AdView)findViewById(R.id.adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("WallDet", loadAdError.getMessage());
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdLoaded() {
                Log.e("WallDet", "bnr loaded");
            }

            @Override
            public void onAdOpened() {
            }
        });
        adView.loadAd(adRequest);

        // Cleared before the new load starts, so an earlier ad cannot be shown while this load is
        // pending.
        mInterstitial = null;
        Log.d(logTag, "InterstitialAd init called");
        InterstitialAd.load(this, getString(R.string.admob_intertestial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(final LoadAdError loadAdError) {
                Log.d(logTag, "ad load error " + loadAdError.getMessage());
                mInterstitial = null;
            }

            @Override
            public void onAdLoaded(final InterstitialAd interstitialAd) {
                Log.d(logTag, "InterstitialAd onAdLoaded");
                mInterstitial = interstitialAd;
                // Clearing the field on dismissal or on a failed show stops a back press from
                // showing the same ad again.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when the ad is dismissed.
                        Log.d(logTag, "The ad was dismissed.");
                        mInterstitial = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(final AdError adError) {
                        // Called when the ad failed to show.
                        Log.d(logTag, "The ad failed to show.");
                        mInterstitial = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when the ad is shown.
                        Log.d(logTag, "The ad was shown. Toggle done");
                        // Flips the application-wide flag that onBackPressed checks. With the flag
                        // on, the next back press leaves instead of showing an ad.
                        GMApplication.getInstance().toggleEnabled();
                    }
                });
            }
        });
    }

    /**
     * The Bookmark is built from the id alone, so removal matches on the id only. Like adding, it
     * works only in "wallpaper" mode.
     */
    public void removeBookmark(int pos) {
        if (!picMode.contentEquals("wallpaper")) {
            return;
        }
        currentImageId = imageIds[pos];
        bookmarkStore.remove(new Bookmark(imageIds[pos]));
        Toast.makeText(getApplicationContext(), "Removed from Bookmark", Toast.LENGTH_SHORT).show();
        favButton.setImageResource(R.drawable.favorite);
    }

    /**
     * Example: the flag is off and an ad is loaded, so the ad is shown, lastShown is set and the
     * screen stays open; its shown callback turns the flag on, so the next press leaves without
     * toggling. Example: the flag is off and no ad is loaded, so the flag turns on and the screen
     * closes. On the next visit the flag is on, so no ad is shown and the toggle turns it off
     * again.
     */
    @Override
    public void onBackPressed() {
        Log.d(logTag, "onBackPressed " + " !LastShown:"+ !GMApplication.getInstance().getEnabled()
            + " mInterstitial" + " !IsNull:" + (mInterstitial != null));
        if (mInterstitial != null && !GMApplication.getInstance().getEnabled()) {
            Log.d("Main", "InterstitialAd showing called");
            mInterstitial.show(this);
            lastShown=true;
        } else {
            if (!lastShown){
                Log.d(logTag, "not loaded");
                GMApplication.getInstance().toggleEnabled();
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.walldetails_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Image View");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Replaces the "wallpaper" default with the caller's mode. Every later contentEquals check
        // and URL build uses this value.
        picMode = getIntent().getStringExtra("picmode");
        setupAds();

        bookmarkStore = new BookmarkDb(this);
        /*------ Get the position and image array that was passed from previous Activity ----- */
        cacheHelper= BookmarkDb.CacheHelper.INSTANCE;
        cacheHelper.init(getApplicationContext());
        Intent intent = getIntent();
        // Defaults to the first image when the intent has no position.
        position = intent.getIntExtra("POSITION_ID", 0);
        imageUrls = intent.getStringArrayExtra("IMAGE_ARRAY");
        imageIds = intent.getStringArrayExtra("IMAGEID");
        // The intent must carry IMAGE_ARRAY, because its length is read here and again by the
        // adapter. IMAGEID must be at least as long, since the same page index selects from both
        // arrays.
        lastIndex = imageUrls.length - 1;
        // Locate the ViewPager widget.
        imagePager = (ViewPager)findViewById(R.id.image_slider);
        imagePager.setPageTransformer(true, new PageTransformer());

        whatsappButton = (ImageView) findViewById(R.id.image_whatsapp);
        shareButton = (ImageView) findViewById(R.id.image_share);
        favButton = (ImageView) findViewById(R.id.image_fav);
        downloadButton = (ImageView) findViewById(R.id.image_download);
        setAsButton = (ImageView) findViewById(R.id.image_setas);
        editButton = (ImageView) findViewById(R.id.image_edit);

        WallpaperPagerAdapter adapter = new WallpaperPagerAdapter();
        imagePager.setAdapter(adapter);
        // Called after setAdapter, because the pager has no pages to select until an adapter is
        // set.
        imagePager.setCurrentItem(position);

        activity = this;

        // Outside "wallpaper" mode the button is hidden, and addBookmark and removeBookmark also
        // return early.
        if (!picMode.contentEquals("wallpaper")) {
            favButton.setVisibility(View.GONE);
        }
        // Runs after setCurrentItem, so the icon matches the start page rather than page 0.
        refreshFavIcon();

        imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int pos) {
                // Applies the same icon rule as refreshFavIcon to the page that is now selected.
                int position = imagePager.getCurrentItem();
                currentImageId = imageIds[position];
                List<Bookmark> bookmarks = bookmarkStore.getBookmarksById(currentImageId);
                if (bookmarks.size() == 0){
                    favButton.setImageResource(R.drawable.favorite);
                } else {
                    if (bookmarks.get(0).getImageId().equals(currentImageId)) {
                        favButton.setImageResource(R.drawable.favorite_active);
                    }
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler reads the current item again, because the user may have swiped
                // since the last click.
                position = imagePager.getCurrentItem();
                AsyncTask<String, String, String> sharetask = new ShareImageTask(WallpaperDetailsActivity.this);
                // The second argument passed to ShareImageTask is "A" here and "W" for the
                // WhatsApp button.
                sharetask.execute(AppUtils.buildFunAppUrl(picMode, imageUrls[position]), "A");
            }
        });

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = imagePager.getCurrentItem();
                Intent intent= new Intent(WallpaperDetailsActivity.this, EditImagesActivity.class);
                // The edit and set-as buttons both pass the built URL under "imgurl", each to a
                // different activity.
                intent.putExtra("imgurl", AppUtils.buildFunAppUrl(picMode, imageUrls[position]));
                startActivity(intent);
            }
        });

        setAsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = imagePager.getCurrentItem();
                String imgUrl = AppUtils.buildFunAppUrl(picMode, imageUrls[position]);
                Intent intent= new Intent(WallpaperDetailsActivity.this, CropImageActivity.class);
                intent.putExtra("imgurl", imgUrl);
                startActivity(intent);
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = imagePager.getCurrentItem();
                // SaveImageTask receives only the built URL, with no second argument.
                AsyncTask<String, String, String> sharetask = new SaveImageTask(WallpaperDetailsActivity.this).execute(AppUtils.buildFunAppUrl(picMode, imageUrls[position]));
            }
        });

        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = imagePager.getCurrentItem();
                // The share task starts only when the WhatsApp package is installed. Otherwise a
                // toast is shown.
                if (AppUtils.isPackageInstalled("com.whatsapp", activity)) {
                    AsyncTask<String, String, String> wapptask = new ShareImageTask(WallpaperDetailsActivity.this);
                    wapptask.execute(AppUtils.buildFunAppUrl(picMode, imageUrls[position]), "W");
                } else {
                    Toast.makeText(WallpaperDetailsActivity.this, "WhatsApp is not Installed", Toast.LENGTH_SHORT).show();
                }
            }
        });
        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = imagePager.getCurrentItem();
                currentImageId = imageIds[position];
                // Toggles the bookmark. With no bookmark for the id it adds one. When the first
                // match has the same id it removes it.
                List<Bookmark> bookmarks = bookmarkStore.getBookmarksById(currentImageId);
                if (bookmarks.size() == 0){
                    addBookmark(position);
                } else {
                    if (bookmarks.get(0).getImageId().equals(currentImageId)) {
                        removeBookmark(position);
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up button goes through onBackPressed, so the interstitial logic applies to
        // it as well.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics setup and the screen-view log run on every resume, not only on the first one.
        ScreenTracker.initAnalytics(this);
        ScreenTracker.logScreenView(this, "WP Details View", logTag);
    }

    /**
     * Gives one page per URL. Each page is an inflated layout that serves as its own key object,
     * which is why isViewFromObject compares the view with the object.
     */
    private class WallpaperPagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        WallpaperPagerAdapter(){
            inflater = getLayoutInflater();
        }

        @Override
        public int getCount() {
            return imageUrls.length;
        }

        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            return view.equals(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View imageLayout = inflater.inflate(R.layout.wallviewpager_item, container, false);
            // Overwritten by every page that gets built. ViewPager also builds neighbouring pages
            // ahead of time, so this field points at the most recently built page, which need not
            // be the visible one.
            currentImageView = (ImageView) imageLayout.findViewById(R.id.image);
            final ProgressBar progressBar = (ProgressBar) imageLayout.findViewById(R.id.loading);
            final String imgUrl = AppUtils.buildFunAppUrl(picMode, imageUrls[position]);
            // The listener shows the progress bar while the image loads and hides it when loading
            // completes or fails.
            ImageLoader.getInstance().displayImage(imgUrl, currentImageView, AdConfig.getDefaultOptions(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    String message = null;
                    // Maps each listed failure type to a short message for the toast.
                    switch (failReason.getType()) {
                        case IO_ERROR:
                            message = "Input/Output error";
                            break;
                        case DECODING_ERROR:
                            message = "Image can't be decoded";
                            break;
                        case NETWORK_DENIED:
                            message = "Downloads are denied";
                            break;
                        case OUT_OF_MEMORY:
                            message = "Out Of Memory error";
                            break;
                        case UNKNOWN:
                            message = "Unknown error";
                            break;
                    }
                    Toast.makeText(WallpaperDetailsActivity.this, message, Toast.LENGTH_SHORT).show();

                    progressBar.setVisibility(View.GONE);
                }
            });
            container.addView(imageLayout, 0);
            return imageLayout;
        }
    }

}
