/*
 * Shows the wallpaper grid through a WallpaperFragment given the folder "wallpaper", loads the
 * banner straight away and sends menu choices to the favourites screen, the about screen or a
 * shuffle. The shuffle item stays hidden until the fragment calls onContentLoaded. That call sets
 * the flag and invalidates the menu, so onCreateOptionsMenu runs again and shows the item.
 */
package com.jalnetor.images4all;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.util.AppUtils;

/**
 * The main screen: the wallpaper grid with its shortcuts, and a menu to the favourites, the about
 * page and the shuffle, which shows once the grid is filled.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Kept so that the shuffle item can call the fragment's notifyAdapter.
     */
    private WallpaperFragment fragment;
    /**
     * Read each time the menu is built; false until onContentLoaded.
     */
    private boolean contentLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);
        AppUtils.initAndLoadAd(findViewById(R.id.adView), this);

        fragment = new WallpaperFragment();
        Bundle args = new Bundle();
        // The fragment receives the folder to list under the "PicFolder" key.
        args.putString("PicFolder", "wallpaper");
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment1, fragment)
                .commit();
    }

    public void onContentLoaded() {
        contentLoaded = true;
        // Without this the menu keeps the visibility it got when first built, with shuffle hidden.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        menu.findItem(R.id.action_shuffle).setVisible(contentLoaded);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_fav) {
            startActivity(new Intent(this, FavMainActivity.class));
        } else if (id == R.id.action_about) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (id == R.id.action_shuffle) {
            fragment.notifyAdapter();
        } else {
            // Unhandled items return the superclass's result; the three handled ones fall through
            // to return true.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
