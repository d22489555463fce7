package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.android.volley.Response;
import com.pesonal.adsdk.ADS_SplashActivity;

public class SplashAdArgs implements Response.Listener<String> {
    public final ADS_SplashActivity activity;
    public final Activity hostActivity;
    public final SharedPreferences.Editor editor;
    public final Dialog dialog;
    public final TextView statusView;
    public final AdCallback callback;

    public final boolean showAd;
    public final String adId;
    public final int requestCode;

    public SplashAdArgs(ADS_SplashActivity activity, SharedPreferences.Editor editor, Activity hostActivity, Dialog dialog, TextView statusView, AdCallback callback, boolean showAd, String adId, int requestCode) {
        this.activity = activity;
        this.editor = editor;
        this.hostActivity = hostActivity;
        this.dialog = dialog;
        this.statusView = statusView;
        this.callback = callback;
        this.showAd = showAd;
        this.adId = adId;
        this.requestCode = requestCode;
    }
}
