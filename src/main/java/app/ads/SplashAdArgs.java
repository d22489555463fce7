/*
 * Carries the splash screen's state and the caller's callback, and serves as the Volley success
 * listener for the remote config request. The parsed config is checked against the app's version,
 * saved to two preference stores, and applied to public static fields by reflection. Control then
 * passes to AppOpenAdCallback, which reads these same fields to decide whether and when to
 * proceed.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.android.volley.Response;
import com.pesonal.adsdk.ADS_SplashActivity;

import java.lang.reflect.Field;
import java.util.Iterator;

import org.json.JSONObject;

public class SplashAdArgs implements Response.Listener<String> {
    public final ADS_SplashActivity activity;
    public final Activity hostActivity;
    public final SharedPreferences.Editor editor;
    public final Dialog dialog;
    public final TextView statusView;
    public final AdCallback callback;

    public final boolean showAd;
    public final String adId;
    public final int versionCode;

    public SplashAdArgs(ADS_SplashActivity activity, SharedPreferences.Editor editor, Activity hostActivity, Dialog dialog, TextView statusView, AdCallback callback, boolean showAd, String adId, int versionCode) {
        this.activity = activity;
        this.editor = editor;
        this.hostActivity = hostActivity;
        this.dialog = dialog;
        this.statusView = statusView;
        this.callback = callback;
        this.showAd = showAd;
        this.adId = adId;
        this.versionCode = versionCode;
    }

    /**
     * The config arrived: stops the connection poller, stores what later launches read, sets the
     * AdManager and ad SDK values named by the config's keys, then goes on through the app-open
     * step. An unreadable answer shows the retry dialog. An app older than the config's
     * version_code gets the update dialog; a config with new_app_link gets the install dialog.
     */
    @Override
    public void onResponse(String response) {
        // Stops the poller and closes the dialog from any earlier failed attempt; a parse failure
        // below shows the dialog again.
        activity.handler.removeCallbacks(activity.runnable);
        dialog.dismiss();
        JSONObject config;
        try {
            config = new JSONObject(response);
            // A missing version_code reads as 0, so it never forces an update. For example,
            // version_code 12 against versionCode 10 reports update_link as an error and stops
            // here.
            if (config.optInt("version_code") > versionCode) {
                callback.onError(config.getString("update_link"));
                return;
            }
            // A present, non-empty new_app_link ends the flow as a warning before any settings are
            // stored.
            if (!config.optString("new_app_link").isEmpty()) {
                callback.onWarning(config.getString("new_app_link"));
                return;
            }
            editor.putBoolean("need_internet", config.optBoolean("need_internet"));
            // more_apps is stored as its JSON text, or as an empty string when the key is absent
            // or not an array.
            editor.putString("MORE_APP_SPLASH", config.optJSONArray("more_apps") == null ? "" : config.getJSONArray("more_apps").toString());
            editor.apply();
            // These two values go to AdManager's own preferences, which
            // AppOpenAdCallback.onProceed reads right after.
            AdManager.preferences.edit()
                    .putBoolean("app_AppOpenAdStatus", config.optBoolean("app_open_ad_status"))
                    .putString("AppOpenID", config.optString("app_open_id"))
                    .apply();
            // getJSONObject throws if either section is missing, which sends control to the catch
            // below after the preference writes above have already been applied.
            setStatics(AdManager.class, config.getJSONObject("AdManager"));
            setStatics(ADS_SplashActivity.class, config.getJSONObject("ADS_SplashActivity"));
        } catch (Exception e) {
            // Any JSON or reflection failure, including an unknown field name, shows the dialog
            // again and posts a DialogRefresher built from these args. No callback is invoked on
            // this path.
            e.printStackTrace();
            dialog.show();
            activity.handler.post(new DialogRefresher(this));
            return;
        }
        // Reached only on success: the caller receives the config before the app-open step decides
        // how to proceed.
        callback.onConfig(config);
        new AppOpenAdCallback(this).onProceed();
    }

    /** Each key of values names a public static field of type: int, boolean, String or String[]. */
    public static void setStatics(Class<?> type, JSONObject values) throws Exception {
        for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // getField finds public fields only, including inherited ones. An unknown key throws
            // NoSuchFieldException and skips the keys after it.
            Field field = type.getField(key);
            if (field.getType() == int.class) {
                // Passing null as the target works only because the fields are static. getInt
                // truncates fractions, so 2.7 sets 2.
                field.setInt(null, values.getInt(key));
            } else if (field.getType() == boolean.class) {
                field.setBoolean(null, values.getBoolean(key));
            } else if (field.getType() == String[].class) {
                // The array is fetched again for each element; for example, ["a","b"] becomes a
                // two-element String[] {"a", "b"}.
                String[] units = new String[values.getJSONArray(key).length()];
                for (int i = 0; i < units.length; i++) {
                    units[i] = values.getJSONArray(key).getString(i);
                }
                field.set(null, units);
            } else {
                // Every other field type is set from getString, so a field that is not a String
                // makes set throw IllegalArgumentException.
                field.set(null, values.getString(key));
            }
        }
    }
}
