/*
 * Lazily created process-wide holder of the default SharedPreferences and one editor taken from
 * it.
 */
package app.base.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Manager class for SharedPreferences
 */
public class PreferencesManager {

    public static PreferencesManager instance;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public PreferencesManager(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The single editor is shared by every user of the instance, so edits staged by one caller
        // are committed by whichever caller applies them.
        editor = preferences.edit();
    }

    /**
     * The class lock keeps two threads from both creating an instance; later calls ignore their
     * context argument.
     */
    public static PreferencesManager getInstance(Context context) {
        synchronized (PreferencesManager.class) {
            if (instance == null) {
                instance = new PreferencesManager(context);
            }
        }
        return instance;
    }
}
