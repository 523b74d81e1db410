package com.jalnetor.images4all;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;

import com.util.AppUtils;
import com.util.SaveImageTask;
import com.util.ShareImageTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {
    String url;

    static final Uri SAVED = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");

    static Activity open(Class<? extends Activity> cls, Intent i, boolean granted) throws Exception {
        Activity a = Host.open(cls, i);
        if (granted) shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        return a;
    }

    Activity open(boolean granted) throws Exception {
        Activity a = open(AboutActivity.class, new Intent(), granted);
        url = AppUtils.buildFunAppUrl("wallpaper", "wallpaper-1.png");
        return a;
    }

    @Test
    public void saveStoresAJpegInPicturesAndToasts() throws Exception {
        Activity a = open(true);
        // Robolectric's media provider can't open files without --add-opens java.io: catch the stream
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        shadowOf(a.getContentResolver()).registerOutputStream(SAVED, out);
        new SaveImageTask(a).execute(url);
        assertTrue(Host.idleUntil(() -> "Image Download Successfully".equals(ShadowToast.getTextOfLatestToast())));
        ShadowContentResolver.InsertStatement s = shadowOf(a.getContentResolver()).getInsertStatements().get(0);
        assertTrue(s.getUri().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        ContentValues v = s.getContentValues();
        assertEquals(Environment.DIRECTORY_PICTURES, v.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertTrue(v.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".jpg"));
        assertNotNull(BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size()));
        new SaveImageTask(a).execute(url.replace("wallpaper-1", "missing"));
        assertTrue(Host.idleUntil(() -> ShadowToast.shownToastCount() == 2));
        assertEquals("Image Download Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsAPngThroughTheProviderAndWhatsAppLimitsIt() throws Exception {
        Activity a = open(true);
        for (String to : new String[]{"A", "W"}) {
            new ShareImageTask(a).execute(url, to);
            Intent c = Host.nextStarted();
            assertEquals(Intent.ACTION_CHOOSER, c.getAction());
            Intent send = c.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(to.equals("W") ? "com.whatsapp" : null, send.getPackage());
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("com.jalnetor.images4all.provider", uri.getAuthority());
            File f = new File(a.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.getLastPathSegment());
            assertTrue(f.getName().endsWith(".png") && f.length() > 0);
        }
    }

    @Test
    public void withoutPermissionItIsAskedAndNothingIsStoredOrShared() throws Exception {
        Activity a = open(false);
        AsyncTask<?, ?, ?> save = new SaveImageTask(a).execute(url);
        AsyncTask<?, ?, ?> share = new ShareImageTask(a).execute(url, "A");
        assertTrue(Host.idleUntil(() -> save.getStatus() == AsyncTask.Status.FINISHED && share.getStatus() == AsyncTask.Status.FINISHED));
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        assertTrue(shadowOf(a.getContentResolver()).getInsertStatements().isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());
        for (Intent i; (i = shadowOf(a.getApplication()).getNextStartedActivity()) != null; )
            assertNotEquals(Intent.ACTION_CHOOSER, i.getAction());
    }
}
