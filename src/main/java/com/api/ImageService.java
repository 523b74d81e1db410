package com.api;

import com.model.Category;
import com.model.ImageResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The content service's lists. Pages of the main folder are "x" (the first) and "p1" to "p3".
 */
public interface ImageService {
    @GET("images?folder=wallpaper")
    Call<ImageResponse> getWallpaperImages(@Query("page") String page);

    @GET("images")
    Call<ImageResponse> getFolderImages(@Query("folder") String folder);

    @GET("categories")
    Call<List<Category>> getCategories();
}
