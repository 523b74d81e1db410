/*
 * Sends screen view events to Firebase Analytics through one shared instance created on first use,
 * and echoes each event to the log.
 */
package com.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

public class ScreenTracker {

    private static FirebaseAnalytics analytics = null;

    private static final String tag = "c";

    public static void initAnalytics(Context context) {
        if (analytics == null) {
            // Created once; later calls keep the first instance.
            analytics = FirebaseAnalytics.getInstance(context);
        }
    }

    public static void logScreenView(Context context, String screenName, String className){
        if (analytics == null) {
            initAnalytics(context);
        }
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, className);
        // Each call records the screen name and class as one SCREEN_VIEW event.
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        Log.i(tag, "Firebase event logged - "+screenName);
    }
}
