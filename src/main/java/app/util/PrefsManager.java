/*
 * Lazily created single instance over the private "AllInOneDownloader" preferences file.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {
    public static PrefsManager instance;
    public SharedPreferences prefs;

    public PrefsManager(Context context) {
        this.prefs = context.getSharedPreferences("AllInOneDownloader", Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context opens the preferences, and later contexts are ignored.
     */
    public static PrefsManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsManager(context);
        }
        return instance;
    }

    public void saveBoolean(String key, Boolean value) {
        // apply writes asynchronously, and a null Boolean throws on unboxing.
        this.prefs.edit().putBoolean(key, value.booleanValue()).apply();
    }
}
