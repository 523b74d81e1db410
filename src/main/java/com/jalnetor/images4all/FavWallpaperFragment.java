/*
 * Shows the stored bookmarks as a list and opens the detail screen for a tapped entry.
 * onCreateView sets up the list view, the bookmark store and the shared cache helper, and it fills
 * the list once. onResume reads the bookmarks again, rebuilds the adapter and fills the URL and id
 * arrays that the click handler puts into the intent. The arrays are filled only in onResume, so
 * the click handler depends on onResume having run after the view was created. onPause and
 * onDestroy load the cache helper whenever it reports that it is not ready.
 */
package com.jalnetor.images4all;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.adapter.WallpaperListAdapter;
import com.db.Bookmark;
import com.db.BookmarkDb;
import com.util.ContextHolder;

import java.util.ArrayList;
import java.util.List;

public class FavWallpaperFragment extends Fragment {
    ListView wallpaperList;
    WallpaperListAdapter wallpaperAdapter;
    BookmarkDb bookmarkStore;
    List<Bookmark> bookmarks;
    private BookmarkDb.CacheHelper cacheHelper;
    ContextHolder contextHolder;

    /**
     * These lists hold the URL and the id of each bookmark, in bookmark order. The two arrays
     * below are the same data in the form that goes into the intent.
     */
    ArrayList<String> imageUrls;
    ArrayList<String> imageIds;
    String[] imageUrlArray;
    String[] imageIdArray;

   /**
    * Loads the shared cache helper if it is not ready yet. onDestroy does the same before its super call.
    */
   @Override
    public void onPause() {
        super.onPause();
        if (!cacheHelper.isReady()) {
            cacheHelper.load();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bookmarks are read again on every resume, so the list shows changes made elsewhere,
        // such as on the detail screen.
        bookmarks = bookmarkStore.getAll();
        wallpaperAdapter = new WallpaperListAdapter(getActivity(), R.layout.item_wallpaper, bookmarks);
        wallpaperList.setAdapter(wallpaperAdapter);

        imageUrls = new ArrayList<>();
        imageIds = new ArrayList<>();
        // The arrays start at length zero. toArray allocates a new array whenever the one it is
        // given is too small, so each pass of the loop swaps in an array that holds every entry so
        // far. With 3 bookmarks, both arrays end up with length 3.
        imageUrlArray = new String[imageUrls.size()];
        imageIdArray = new String[imageIds.size()];
        for(int i=0; i<bookmarks.size(); i++){
            Bookmark bookmark = bookmarks.get(i);
            imageUrls.add(bookmark.getImageUrl());
            imageUrlArray = imageUrls.toArray(imageUrlArray);
            imageIds.add(bookmark.getImageId());
            imageIdArray = imageIds.toArray(imageIdArray);
        }
        // If the helper is null, the singleton is taken and initialised. If the helper is ready,
        // it is initialised again. If it exists but is not ready, the method returns without
        // calling init.
        BookmarkDb.CacheHelper h;
        if (cacheHelper == null) {
            h= BookmarkDb.CacheHelper.INSTANCE;
            cacheHelper = h;
        } else if (cacheHelper.isReady()) {
            h = cacheHelper;
        } else {
            return;
        }
        h.init(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fav_wallpapaer_fragment, container, false);
        setHasOptionsMenu(true);

        wallpaperList = (ListView) rootView.findViewById(R.id.lsv_wall);
        bookmarkStore = new BookmarkDb(getActivity());
        // The helper is the shared INSTANCE singleton. It is initialised here with the hosting
        // activity.
        cacheHelper= BookmarkDb.CacheHelper.INSTANCE;
        cacheHelper.init(getActivity());
        contextHolder = new ContextHolder(getActivity());

        bookmarks = bookmarkStore.getAll();
        wallpaperAdapter = new WallpaperListAdapter(getActivity(), R.layout.item_wallpaper, bookmarks);
        wallpaperList.setAdapter(wallpaperAdapter);
        wallpaperList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), WallpaperDetailsActivity.class);
                // The arrays come from onResume. The position fits them only because both follow the
                // bookmark list order.
                intent.putExtra("POSITION_ID", position);
                intent.putExtra("IMAGE_ARRAY", imageUrlArray);
                intent.putExtra("IMAGEID", imageIdArray);
                intent.putExtra("picmode", "wallpaper");
                startActivity(intent);
            }
        });
        // The banner is loaded only when the host is a FavMainActivity and at least one bookmark
        // exists. In every other case, including a different host that has bookmarks, the
        // bmAvailable view is made visible instead.
        if(getActivity() instanceof FavMainActivity && bookmarks.size() > 0) {
            ((FavMainActivity) getActivity()).loadBanner();
        } else {
            rootView.findViewById(R.id.bmAvailable).setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The helper is loaded before super.onDestroy runs, while the fragment is still attached
        // to its activity.
        if (!cacheHelper.isReady()) {
            cacheHelper.load();
        }

        super.onDestroy();
    }
}
