/*
 * Checks the crop and edit screens against an image served by Host. The crop screen must show the
 * image, hide its progress bar and set the system wallpaper with a toast. The edit screen must
 * show the image and cache it as a non-empty JPEG in the cache directory. It must share that file
 * to any app and to WhatsApp through the app's FileProvider, and edit must write one more JPEG.
 */
package com.jalnetor.images4all;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CropEditTest {
    /**
     * Starts the test server, then builds the "imgurl" extra that both screens read.
     */
    static Intent img() throws Exception {
        Host.serve();
        return new Intent().putExtra("imgurl", AppUtils.buildFunAppUrl("wallpaper", "wallpaper-1.png"));
    }

    @Test
    public void cropLoadsTheImageAndSetsItAsWallpaper() throws Exception {
        Activity a = Host.open(CropImageActivity.class, img());
        ImageView crop = a.findViewById(R.id.cropImageView);
        assertTrue(Host.idleUntil(() -> crop.getDrawable() != null));
        assertEquals(View.GONE, a.findViewById(R.id.progressBar).getVisibility());
        a.findViewById(R.id.bt_setAsWallpaper).performClick();
        assertNotNull(shadowOf(WallpaperManager.getInstance(a)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(" Wallpaper applied !", ShadowToast.getTextOfLatestToast());
    }

    /**
     * JPEG files in the activity's cache directory; the edit check counts them before and after.
     */
    static File[] jpegs(Activity a) {
        return a.getCacheDir().listFiles((d, n) -> n.endsWith(".jpg"));
    }

    @Test
    public void editShowsTheImageCachesAJpegAndSharesIt() throws Exception {
        Activity a = SaveShareTest.open(EditImagesActivity.class, img(), false);
        ImageView view = a.findViewById(R.id.imgToEdit);
        // Waits for both the drawable and at least one cached JPEG.
        assertTrue(Host.idleUntil(() -> view.getDrawable() != null && jpegs(a).length > 0));
        File copy = null;
        // Takes a non-empty JPEG as the shared copy and skips any empty file.
        for (File f : jpegs(a)) if (f.length() > 0) copy = f;
        int n = jpegs(a).length;
        for (int id : new int[]{R.id.image_share, R.id.image_whatsapp}) {
            a.findViewById(id).performClick();
            // The started intent is the chooser, and the send intent is in its EXTRA_INTENT.
            Intent send = Host.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
            // The plain share has no package; the WhatsApp button targets "com.whatsapp".
            assertEquals(id == R.id.image_share ? null : "com.whatsapp", send.getPackage());
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("com.jalnetor.images4all.provider", uri.getAuthority());
            assertEquals(copy.getName(), uri.getLastPathSegment());
        }
        a.findViewById(R.id.image_edit).performClick();
        // Edit must add exactly one JPEG.
        assertEquals(n + 1, jpegs(a).length);
    }
}
