package com.wooplr.spotlight.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for Spotlight's PreferencesManager: remembers which intros (usage ids) were shown. */
public class PreferencesManager {
    public final SharedPreferences sharedPreferences;

    public PreferencesManager(Context context) {
        sharedPreferences = context.getSharedPreferences("spotlight_view_preferences", Context.MODE_PRIVATE);
    }

    public void setDisplayed(String id) {
        sharedPreferences.edit().putBoolean(id, true).apply();
    }
}
