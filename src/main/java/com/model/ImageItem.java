package com.model;

/**
 * One image of the content service's lists: its id and its file name.
 */
public class ImageItem {
    private String id;
    private String image;

    public String getPrimaryValue() {
        return id;
    }

    public String getSecondaryValue() {
        return image;
    }

    public String getImage() {
        return image;
    }
}
