/*
 * Builds service and image URLs, loads banner ads, checks whether a package is installed, and
 * checks or requests storage permission. Both URL builders go through serverUrl, so setting the
 * system property redirects both. The storage check depends on the platform level: newer releases
 * need only media image access, while older ones need both read and write.
 */
package com.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AppUtils {
    private static String[] legacyStoragePermissions =  new String[]{
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Requested on Android 13 (TIRAMISU) and later in place of the legacy pair.
     */
    public static String[] mediaPermissions = new String[]{
            Manifest.permission.READ_MEDIA_IMAGES};


    /**
     * The server that the system property "images4all.server" names (such as a local stand-in),
     * or ownUrl when it is not set.
     */
    public static String serverUrl(String ownUrl){
        return System.getProperty("images4all.server", ownUrl);
    }

    public static String buildFunAppUrl(String method, String value){
        // Plain concatenation with no escaping: method "list" and value "7" give the server
        // followed by /service/list/7.
        return serverUrl("https://content.example")+"/service/"+method+"/"+value;
    }

    public static String buildImageUrl(String picMode, String image){
        // Same pattern under /images/: picMode "thumb" and image "a.jpg" give the server followed
        // by /images/thumb/a.jpg.
        return serverUrl("https://media.example")+"/images/"+picMode+"/"+image;
    }

    public static void initAndLoadAd(AdView mAdView, Context ctx){
            MobileAds.initialize(ctx, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // mAdView must be non-null here, and the request is sent without waiting for
        // initialization.
        mAdView.loadAd(adRequest);
    }

    public static boolean isPackageInstalled(String packagename, Activity activity) {
        PackageManager pm = activity.getPackageManager();
        try {
            // Only whether the package exists matters; a missing package throws
            // NameNotFoundException, which maps to false.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean checkStoragePermission(Context context){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                // The request is asynchronous and the method still returns false. The answer
                // arrives through the activity's permission callback with request code 10001, so
                // callers must check again later. context must be an Activity in every request
                // branch.
                ActivityCompat.requestPermissions((Activity) context, mediaPermissions, 10001);
            }
        } else {
            if(ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions((Activity) context, legacyStoragePermissions, 10001);
            } else {
                // Write permission alone is not enough; read must also be granted before true is
                // returned.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    return true;
                }else {
                    ActivityCompat.requestPermissions((Activity) context, legacyStoragePermissions, 10001);
                }
            }
        }
        return false;
    }
}
