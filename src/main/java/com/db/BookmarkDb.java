/*
 * Stores bookmarks in a SQLite table keyed by image id and reads them back as Bookmark lists
 * sorted by rowid. add replaces any row with the same id, so an id never appears twice, and remove
 * deletes by id. Both reads go through the private query helper, with or without a WHERE clause.
 * The nested CacheHelper singleton holds one BookmarkDb and the list read from it; init must run
 * before load, and isReady tells whether load has run.
 */
package com.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Bookmarked images, one row per image id, listed in the order they were added.
 */
public class BookmarkDb extends SQLiteOpenHelper {

    public BookmarkDb(Context context) {
        super(context, "bookmarks.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Making image_id the primary key is what lets add's CONFLICT_REPLACE overwrite a row
        // instead of adding a second one.
        db.execSQL("CREATE TABLE bookmarks (image_id TEXT PRIMARY KEY, image_url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<Bookmark> getAll() {
        return query(null, null);
    }

    public List<Bookmark> getBookmarksById(String imageId) {
        return query("image_id = ?", new String[]{imageId});
    }

    public void add(Bookmark bookmark) {
        ContentValues values = new ContentValues();
        values.put("image_id", bookmark.getImageId());
        values.put("image_url", bookmark.getImageUrl());
        // Adding id "a" with "a.png" and then with "a2.png" leaves one row whose url is "a2.png".
        getWritableDatabase().insertWithOnConflict("bookmarks", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void remove(Bookmark bookmark) {
        getWritableDatabase().delete("bookmarks", "image_id = ?", new String[]{bookmark.getImageId()});
    }

    /**
     * A null selection and null args read every row. Sorting by rowid gives insertion order. The
     * try-with-resources closes the cursor even if the loop throws.
     */
    private List<Bookmark> query(String selection, String[] args) {
        List<Bookmark> bookmarks = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("bookmarks", new String[]{"image_id", "image_url"},
                selection, args, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                // Column indices follow the projection: 0 is image_id and 1 is image_url.
                bookmarks.add(new Bookmark(cursor.getString(0), cursor.getString(1)));
            }
        }
        return bookmarks;
    }

    /**
     * Keeps the stored bookmarks in memory once loaded.
     */
    public static final class CacheHelper {
        public static final CacheHelper INSTANCE = new CacheHelper();
        private BookmarkDb store;
        private List<Bookmark> bookmarks;

        private CacheHelper() {
        }

        public void init(Context context) {
            // Uses the application context, so the long-lived singleton does not keep an activity
            // alive.
            store = new BookmarkDb(context.getApplicationContext());
        }

        public void load() {
            // init must come first; otherwise store is null and this throws NullPointerException.
            bookmarks = store.getAll();
        }

        public boolean isReady() {
            // True once load has assigned a list, even an empty one.
            return bookmarks != null;
        }
    }
}
