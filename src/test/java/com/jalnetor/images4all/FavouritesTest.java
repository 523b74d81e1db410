/*
 * Tests the favourites screen and BookmarkDb. With no bookmarks a hint shows and the banner stays
 * unloaded. With three bookmarks the list shows them in the order added, and a tap opens the
 * details screen with every file name and id. The row icon removes and re-adds a bookmark with
 * toasts, and the WhatsApp button reports that the app is missing. The last test checks
 * replacement, removal and order in the store itself.
 */
package com.jalnetor.images4all;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.db.Bookmark;
import com.db.BookmarkDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    /**
     * The same database file the screens open, here on the test application.
     */
    BookmarkDb db = new BookmarkDb(RuntimeEnvironment.getApplication());

    @Test
    public void noBookmarksShowsTheHintAndNoBanner() throws Exception {
        FavMainActivity fav = Host.open(FavMainActivity.class, new Intent());
        assertEquals(View.VISIBLE, fav.findViewById(R.id.bmAvailable).getVisibility());
        // The test takes a null background as the sign that the banner was never loaded.
        assertNull(fav.findViewById(R.id.adView).getBackground());
    }

    @Test
    public void bookmarksAreListedOpenedAndToggled() throws Exception {
        // Added out of name order, so the list order shows insertion order.
        for (String n : new String[]{"wallpaper-3", "wallpaper-1", "wallpaper-2"}) db.add(new Bookmark(n, n + ".png"));
        FavMainActivity fav = Host.open(FavMainActivity.class, new Intent());
        assertEquals(View.GONE, fav.findViewById(R.id.bmAvailable).getVisibility());
        assertNotNull(fav.findViewById(R.id.adView).getBackground());
        ListView list = fav.findViewById(R.id.lsv_wall);
        // Waits until rows are laid out, so getChildAt(1) returns a view.
        assertTrue(Host.idleUntil(() -> list.getChildCount() > 1));
        assertEquals(3, list.getCount());
        assertEquals("wallpaper-1", ((Bookmark) list.getItemAtPosition(1)).getImageId());

        // The tap passes position 1 as POSITION_ID together with all three names and ids, in list
        // order.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent i = Host.nextStarted();
        assertEquals(WallpaperDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("POSITION_ID", -1));
        assertArrayEquals(new String[]{"wallpaper-3.png", "wallpaper-1.png", "wallpaper-2.png"}, i.getStringArrayExtra("IMAGE_ARRAY"));
        assertArrayEquals(new String[]{"wallpaper-3", "wallpaper-1", "wallpaper-2"}, i.getStringArrayExtra("IMAGEID"));
        assertEquals("wallpaper", i.getStringExtra("picmode"));

        View row = list.getChildAt(1);
        ImageView icon = row.findViewById(R.id.image_fav);
        assertEquals(R.drawable.favorite_active, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The first click removes the bookmark; the second adds it back with the same file name.
        icon.performClick();
        assertEquals("Removed from Bookmark", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favorite, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue(db.getBookmarksById("wallpaper-1").isEmpty());
        icon.performClick();
        assertEquals("Added to Bookmark", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favorite_active, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("wallpaper-1.png", db.getBookmarksById("wallpaper-1").get(0).getImageUrl());

        row.findViewById(R.id.image_whatsapp).performClick();
        // WhatsApp is not installed in the test environment, so the button shows this toast.
        assertEquals("WhatsApp is not Installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookmarkStoreKeepsOneRowPerIdInAddedOrder() {
        db.add(new Bookmark("b", "b.png"));
        db.add(new Bookmark("a", "a.png"));
        db.add(new Bookmark("c", "c.png"));
        // A second add for id "a" replaces its url and leaves a single row.
        db.add(new Bookmark("a", "a2.png"));
        // Removal matches on the id alone, so a null url is enough.
        db.remove(new Bookmark("c"));
        assertEquals(2, db.getAll().size());
        // "b" was added first and stays first.
        assertEquals("b", db.getAll().get(0).getImageId());
        assertEquals("a2.png", db.getBookmarksById("a").get(0).getImageUrl());
        assertEquals(1, db.getBookmarksById("a").size());
        assertTrue(db.getBookmarksById("c").isEmpty());
    }
}
