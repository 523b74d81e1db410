package com.jalnetor.images4all;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class GridActionsTest {
    @Test
    public void gridCellOpensDetailsAndRunsItsActions() throws Exception {
        Activity a = SaveShareTest.open(CmnListingActivity.class, new Intent().putExtra("picmode", "pic-goodnight"), false);
        RecyclerView grid = a.findViewById(R.id.recycleView);
        assertTrue(Host.idleUntil(() -> grid.getChildCount() == 2));
        View cell = grid.findViewHolderForAdapterPosition(1).itemView;
        cell.findViewById(R.id.image_walllist).performClick();
        Intent d = Host.nextStarted();
        assertEquals(WallpaperDetailsActivity.class.getName(), d.getComponent().getClassName());
        assertEquals(1, d.getIntExtra("POSITION_ID", -1));
        assertArrayEquals(new String[]{"pic-goodnight-1.png", "pic-goodnight-2.png"}, d.getStringArrayExtra("IMAGE_ARRAY"));
        assertArrayEquals(new String[]{"pic-goodnight-1", "pic-goodnight-2"}, d.getStringArrayExtra("IMAGEID"));
        assertEquals("pic-goodnight", d.getStringExtra("picmode"));

        cell.findViewById(R.id.image_whatsapp).performClick();
        assertEquals("WhatsApp is not Installed", ShadowToast.getTextOfLatestToast());
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        PackageInfo wa = new PackageInfo();
        wa.packageName = "com.whatsapp";
        shadowOf(a.getPackageManager()).installPackage(wa);
        cell.findViewById(R.id.image_whatsapp).performClick();
        Intent c = Host.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, c.getAction());
        assertEquals("com.whatsapp", c.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getPackage());
        cell.findViewById(R.id.image_share).performClick();
        assertNull(Host.nextStarted().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getPackage());
        shadowOf(a.getContentResolver()).registerOutputStream(SaveShareTest.SAVED, new ByteArrayOutputStream());
        cell.findViewById(R.id.image_download).performClick();
        assertTrue(Host.idleUntil(() -> "Image Download Successfully".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, shadowOf(a.getContentResolver()).getInsertStatements().size());
    }
}
