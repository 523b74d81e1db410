package com.model;

/**
 * A folder of the content service: the picmode it opens, its image (folder/name) and description.
 */
public class Category {
    private String folder;
    private String image;
    private String description;

    public String getFolder() {
        return folder;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }
}
