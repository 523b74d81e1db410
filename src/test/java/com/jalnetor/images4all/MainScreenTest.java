package com.jalnetor.images4all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import com.model.ImageItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void mainScreenListsTheWallpapersAndOpensItsShortcutsAndMenu() throws Exception {
        Locale.setDefault(Locale.GERMANY);
        MainActivity main = Host.open(MainActivity.class, new Intent());
        RecyclerView grid = main.findViewById(R.id.recycleView);
        assertTrue(Host.idleUntil(() -> grid.getAdapter() != null && grid.getChildCount() == 3));
        String day = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date()).toLowerCase();
        assertEquals(day, ((Button) main.findViewById(R.id.btnDay)).getText().toString());
        main.findViewById(R.id.btnDay).performClick();
        assertEquals("pic-" + day, Host.nextStarted().getStringExtra("picmode"));

        main.findViewById(R.id.btnGn).performClick();
        assertEquals("pic-goodnight", Host.nextStarted().getStringExtra("picmode"));
        main.findViewById(R.id.btnAllCat).performClick();
        assertEquals(CategoryListActivity.class.getName(), Host.nextStarted().getComponent().getClassName());

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_shuffle).isVisible());
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_fav));
        assertEquals(FavMainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_about));
        assertEquals(AboutActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        main.findViewById(R.id.btnP1).performClick();
        assertEquals("wallpaperp1", Host.nextStarted().getStringExtra("picmode"));

        List<ImageItem> items = ((WallpaperFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment1)).items;
        List<ImageItem> before = new ArrayList<>(items);
        for (int i = 0; i < 30 && items.equals(before); i++) {
            main.onOptionsItemSelected(new RoboMenuItem(R.id.action_shuffle));
        }
        assertFalse(items.equals(before));
        assertEquals(new HashSet<>(before), new HashSet<>(items));
    }

    @Test
    public void shuffleIsHiddenBeforeTheGridIsFilled() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        RoboMenu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.action_shuffle).isVisible());
    }
}
