/*
 * Builds a Retrofit client for the service path of the address from AppUtils.serverUrl, and
 * decodes JSON bodies with Gson.
 */
package com.api;

import android.content.Context;

import com.util.AppUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceManager {
    public static Retrofit getClient(Context context) {
        return new Retrofit.Builder()
                .baseUrl(AppUtils.serverUrl("https://content.example") + "/service/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
