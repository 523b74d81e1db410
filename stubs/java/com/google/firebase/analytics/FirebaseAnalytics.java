// Stand-in for Firebase Analytics: no network; each event is written to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        List<String> parts = new ArrayList<>();
        if (params != null) {
            for (String key : params.keySet()) {
                parts.add(key + "=" + params.get(key));
            }
        }
        Log.i("FirebaseAnalytics", name + " {" + String.join(", ", parts) + "}");
    }

    public static class Param {
        public static final String SCREEN_NAME = "screen_name";
        public static final String SCREEN_CLASS = "screen_class";
    }

    public static class Event {
        public static final String SCREEN_VIEW = "screen_view";
    }
}
