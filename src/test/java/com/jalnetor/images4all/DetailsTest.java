/*
 * Tests WallpaperDetailsActivity opened on three images at position 1. In wallpaper mode the
 * favourite icon toggles a bookmark for the current page and follows page changes. The set-as and
 * edit buttons start the crop and edit screens with the image's URL. In another mode the favourite
 * control is hidden and does nothing. The last test checks the application flag that decides on
 * each back press whether the activity stays or finishes.
 */
package com.jalnetor.images4all;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.GMApplication;
import com.db.BookmarkDb;
import com.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
    /**
     * Builds names from the mode. For example, "pic-goodnight" gives "pic-goodnight-1.png" with id
     * "pic-goodnight-1". The activity starts at position 1, the second image.
     */
    static Activity open(String mode) throws Exception {
        String p = mode.equals("wallpaper") ? "wallpaper-" : mode + "-";
        return Host.open(WallpaperDetailsActivity.class, new Intent().putExtra("POSITION_ID", 1).putExtra("picmode", mode)
                .putExtra("IMAGE_ARRAY", new String[]{p + "1.png", p + "2.png", p + "3.png"})
                .putExtra("IMAGEID", new String[]{p + "1", p + "2", p + "3"}));
    }

    /**
     * The resource id the favourite icon's drawable came from, which tells the plain and active
     * icons apart.
     */
    static int icon(Activity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.image_fav)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void detailsOpensAtPositionTogglesBookmarkAndOpensCropAndEdit() throws Exception {
        Activity a = open("wallpaper");
        ViewPager pager = a.findViewById(R.id.image_slider);
        assertEquals(1, pager.getCurrentItem());
        // The screen view must be logged to analytics with this screen name.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.contains("screen_name=WP Details View")));
        BookmarkDb db = new BookmarkDb(a);
        assertEquals(R.drawable.favorite, icon(a));
        a.findViewById(R.id.image_fav).performClick();
        // Position 1 is wallpaper-2, so the click stores its file name under its id.
        assertEquals("wallpaper-2.png", db.getBookmarksById("wallpaper-2").get(0).getImageUrl());
        assertEquals(R.drawable.favorite_active, icon(a));
        // Page 2 has no bookmark, so the icon must turn plain and become active again back on page
        // 1.
        pager.setCurrentItem(2);
        assertEquals(R.drawable.favorite, icon(a));
        pager.setCurrentItem(1);
        assertEquals(R.drawable.favorite_active, icon(a));
        a.findViewById(R.id.image_fav).performClick();
        assertTrue(db.getBookmarksById("wallpaper-2").isEmpty());
        assertEquals(R.drawable.favorite, icon(a));

        // Both the crop and the edit screens must receive the URL of the current image,
        // wallpaper-2.
        String url = AppUtils.buildFunAppUrl("wallpaper", "wallpaper-2.png");
        a.findViewById(R.id.image_setas).performClick();
        Intent i = Host.nextStarted();
        assertEquals(CropImageActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(url, i.getStringExtra("imgurl"));
        a.findViewById(R.id.image_edit).performClick();
        i = Host.nextStarted();
        assertEquals(EditImagesActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(url, i.getStringExtra("imgurl"));
    }

    @Test
    public void otherModeHasNoBookmark() throws Exception {
        Activity a = open("pic-goodnight");
        assertEquals(View.GONE, a.findViewById(R.id.image_fav).getVisibility());
        a.findViewById(R.id.image_fav).performClick();
        // Clicking the hidden icon must add nothing.
        assertTrue(new BookmarkDb(a).getAll().isEmpty());
        // The folder has two images, so the third page fails; its toast must land in this test.
        assertTrue(Host.idleUntil(() -> ShadowToast.shownToastCount() > 0));
    }

    @Test
    public void backShowsTheInterstitialOnlyWhenTheFlagAllows() throws Exception {
        GMApplication app = GMApplication.getInstance();
        // The flag starts false in a fresh application.
        assertFalse(app.getEnabled());
        Activity a = open("wallpaper");
        // With the flag off, the first back sets it and keeps the activity open. The second back
        // finishes the activity and leaves the flag on.
        a.onBackPressed();
        assertTrue(app.getEnabled());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(app.getEnabled());
        assertTrue(a.isFinishing());

        // With the flag already on, back finishes at once and clears the flag.
        a = open("wallpaper");
        a.onBackPressed();
        assertFalse(app.getEnabled());
        assertTrue(a.isFinishing());
    }
}
