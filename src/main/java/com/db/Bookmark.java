/*
 * Holds an image id and its file name, the row shape BookmarkDb stores; the one-argument form
 * leaves the file name null.
 */
package com.db;

public class Bookmark {
    private final String imageId;
    private final String imageUrl;

    public Bookmark(String imageId, String imageUrl) {
        this.imageId = imageId;
        this.imageUrl = imageUrl;
    }

    /**
     * Enough for BookmarkDb.remove, which matches on the id alone.
     */
    public Bookmark(String imageId) {
        this(imageId, null);
    }

    public String getImageId() {
        return imageId;
    }

    /**
     * The image's file name in the "wallpaper" folder.
     */
    public String getImageUrl() {
        return imageUrl;
    }
}
