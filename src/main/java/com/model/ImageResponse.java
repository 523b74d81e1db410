/*
 * Gson target for an image list reply: the items array, mapped to ImageItem objects.
 */
package com.model;

import java.util.List;

public class ImageResponse {
    private List<ImageItem> items;

    public List<ImageItem> getItems() {
        return items;
    }
}
