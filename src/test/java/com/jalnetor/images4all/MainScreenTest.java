package com.jalnetor.images4all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void mainScreenListsTheWallpapersAndOpensItsShortcutsAndMenu() throws Exception {
        MainActivity main = Host.open(MainActivity.class, new Intent());
        RecyclerView grid = main.findViewById(R.id.recycleView);
        assertTrue(Host.idleUntil(() -> grid.getAdapter() != null && grid.getChildCount() == 3));
        assertEquals(new SimpleDateFormat("EEEE").format(new Date()).toLowerCase(),
                ((Button) main.findViewById(R.id.btnDay)).getText().toString());

        main.findViewById(R.id.btnGn).performClick();
        assertEquals("pic-goodnight", Host.nextStarted().getStringExtra("picmode"));
        main.findViewById(R.id.btnAllCat).performClick();
        assertEquals(CategoryListActivity.class.getName(), Host.nextStarted().getComponent().getClassName());

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_shuffle).isVisible());
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_fav));
        assertEquals(FavMainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }
}
