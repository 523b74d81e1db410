/*
 * Records in private shared preferences whether the app has been launched before.
 */
package com.util;

import android.content.Context;
import android.content.SharedPreferences;

public class FirstLaunchPrefs {

    Context context;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    int launchCount = 0;

    public FirstLaunchPrefs(Context context){
        this.context = context;
        preferences = context.getSharedPreferences("GMAPP", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public boolean isFirstLaunch(){
        // A missing key reads as true, so a fresh install counts as a first launch.
        return preferences.getBoolean("firstLaunch", true);
    }

    public void setFirstLaunch(boolean launch){
        editor.putBoolean("firstLaunch", launch);
        // commit writes synchronously, so the flag is stored before this returns.
        editor.commit();
    }
}
