package com.jalnetor.images4all;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.model.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListingTest {
    static CmnListingActivity open(String mode, String title) throws Exception {
        CmnListingActivity a = Host.open(CmnListingActivity.class, new Intent().putExtra("picmode", mode));
        assertEquals(title, ((Toolbar) a.findViewById(R.id.toolbar)).getTitle().toString());
        return a;
    }

    @Test
    public void pageListingShowsThatPage() throws Exception {
        CmnListingActivity a = open("wallpaperp1", "GM Images - Page 2");
        RecyclerView grid = a.findViewById(R.id.recycleView);
        assertTrue(Host.idleUntil(() -> grid.getAdapter() != null && grid.getChildCount() == 3));
        StringBuilder shown = new StringBuilder();
        for (ImageItem i : ((WallpaperFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment1)).items) {
            shown.append(i.getImage()).append(' ');
        }
        assertEquals("wallpaper-4.png wallpaper-5.png wallpaper-6.png ", shown.toString());
        assertEquals(View.GONE, a.findViewById(R.id.scrollView).getVisibility());
        open(null, "wallpaper Images");
    }

    @Test
    public void missingFolderToastsAndLogsTheScreenView() throws Exception {
        CmnListingActivity a = open("pic-good-night", "good night Images");
        assertTrue(Host.idleUntil(() -> ShadowToast.getLatestToast() != null));
        assertEquals(a.getString(R.string.error_loading), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.progressBar1).getVisibility());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l ->
                l.msg.startsWith("screen_view {") && l.msg.contains("screen_name=good night Images")));
    }
}
