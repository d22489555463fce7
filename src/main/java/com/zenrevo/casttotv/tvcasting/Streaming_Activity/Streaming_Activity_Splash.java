/*
 * Runs the launch screen: it reads stored ad settings, shows a retry dialog when the network is
 * required but missing, and can show an app-open ad. It then works out a request flag from the
 * stored date and sends one config request through its own Volley queue. The AdCallback built in
 * loadAppConfig holds the outcomes. onProceed stores the ad and OneSignal ids and picks the next
 * screen from AdManager.skipScreenStatus; onError and onWarning show an update or install dialog
 * for a link. State is shared through static fields of AdManager and Streaming_Application rather
 * than instance fields.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.onesignal.OneSignal;
import com.pesonal.adsdk.ADS_SplashActivity;
import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_Application;

import app.ads.AdCallback;
import app.ads.AdManager;
import app.ads.AesDecryptor;
import app.ads.ConnectionCheckArgs;
import app.ads.ConnectionRetryRunnable;
import app.ads.MoreAppInfo;
import app.ads.SettingsClickListener;
import app.ads.SplashAdArgs;
import app.ads.SplashConfigRequest;
import app.streaming.listeners.SplashUrlClick;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Streaming_Activity_Splash extends ADS_SplashActivity {

    public static Activity splashActivity;

    /**
     * Rebuilds everything on each call: the callback, the retry dialog, the handler and runnable,
     * and a new request queue. It runs from onCreate and again from the callback's onStart.
     */
    public final void loadAppConfig() {


        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        // Stays 0 if the package lookup fails, and is passed to SplashAdArgs either way.
        int version=0;
        try {
            info = manager.getPackageInfo(
                    getPackageName(), 0);
            version = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The same callback instance is passed to showAppOpenAd, SettingsClickListener,
        // SplashAdArgs and ConnectionCheckArgs, so every path ends in one of these methods.
        AdCallback adCallback=new AdCallback() {
            @Override
            public void onStart() {
                loadAppConfig();
            }

            @Override
            public void onProceed() {
                // The ids are copied from AdManager's static fields into the application prefs,
                // and the OneSignal check below reads them back from there.
                SharedPreferences.Editor editor=Streaming_Application.prefs.edit();
                editor.putString("app_open_ad", AdManager.appOpenAdId);
                editor.putString("app_one_signal_id", AdManager.oneSignalAppId);
                editor.apply();

                // An empty stored id means no OneSignal id was set, and then setAppId is skipped.
                if (!Streaming_Application.prefs.getString("app_one_signal_id","").equals("")){
                    OneSignal.setAppId(Streaming_Application.prefs.getString("app_one_signal_id",""));
                }
                AdManager.getInstance(Streaming_Activity_Splash.this);

                // more-apps list saved by the ad sdk
                ArrayList<MoreAppInfo> moreApps = new ArrayList<>();
                SharedPreferences adPrefs = AdManager.activity.getSharedPreferences("ad_pref", 0);
                try {
                    // A missing value defaults to "", which JSONArray rejects with JSONException,
                    // so the list stays empty. An entry lacking any of the five keys also throws,
                    // keeping only the entries parsed before it.
                    JSONArray array = new JSONArray(adPrefs.getString("MORE_APP_SPLASH", ""));
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        moreApps.add(new MoreAppInfo(jsonObject.getString("app_id"), jsonObject.getString("app_name"),
                                jsonObject.getString("app_packageName"), jsonObject.getString("app_logo"),
                                jsonObject.getString("app_status")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Intent intent;

                // Only the value 1 leads to the skip screen; every other value opens
                // Streaming_Activity_SecondStart. The splash itself is not finished here.
                if (AdManager.skipScreenStatus==1){
                     intent = new Intent(Streaming_Activity_Splash.this, Streaming_Activity_Skip.class);

                }
                else {
                     intent = new Intent(Streaming_Activity_Splash.this, Streaming_Activity_SecondStart.class);

                }

                startActivity(intent);

            }

            @Override
            public void onError(String link) {
                final Dialog dialog = new Dialog(Streaming_Activity_Splash.this);
                // The dialog can't be cancelled, so it only closes through whatever the update
                // button's SplashUrlClick does with the link.
                dialog.setCancelable(false);
                View alertLayout = getLayoutInflater().inflate(R.layout.installnewappdialog, null);
                dialog.setContentView(alertLayout);
                TextView updateButton=alertLayout.findViewById(R.id.update);
                TextView titleView=alertLayout.findViewById(R.id.txt_title);
                TextView descriptionView=alertLayout.findViewById(R.id.txt_decription);
                updateButton.setText("Update Now");
                titleView.setText("Update our new app now and enjoy");
                descriptionView.setText("");
                // The update variant hides the description, while onWarning keeps it visible with
                // its own text.
                descriptionView.setVisibility(View.GONE);
                updateButton.setOnClickListener(new SplashUrlClick(Streaming_Activity_Splash.this,link));
                dialog.create();
                dialog.show();
                Window window = dialog.getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            @Override
            public void onWarning(String link) {
                final Dialog dialog = new Dialog(Streaming_Activity_Splash.this);
                dialog.setCancelable(false);
                View alertLayout = getLayoutInflater().inflate(R.layout.installnewappdialog, null);
                dialog.setContentView(alertLayout);
                TextView updateButton=alertLayout.findViewById(R.id.update);
                TextView titleView=alertLayout.findViewById(R.id.txt_title);
                TextView descriptionView=alertLayout.findViewById(R.id.txt_decription);
                updateButton.setText("Install Now");
                titleView.setText("Install our new app now and enjoy");
                descriptionView.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");
                updateButton.setOnClickListener(new SplashUrlClick(Streaming_Activity_Splash.this,link));
                dialog.create();
                dialog.show();
                Window window = dialog.getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            @Override
            public void onConfig(JSONObject jsonObject) {
            }
        };


        // connection check dialog and retry button
       final  Dialog dialog = new Dialog(Streaming_Activity_Splash.this);
        // Non-cancellable, like the callback dialogs, so back-press can't get past a missing
        // connection.
        dialog.setCancelable(false);
        View alertLayout = getLayoutInflater().inflate(R.layout.retry_layout, null);
        dialog.setContentView(alertLayout);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final TextView retry_buttton=alertLayout.findViewById(R.id.retry_buttton);


        // ad settings from shared prefs
        final SharedPreferences prefs = getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        // The inherited needInternet value is used as the default when "need_internet" was never
        // stored.
        needInternet = prefs.getBoolean("need_internet", needInternet);

        // The dialog is shown only when both conditions hold: offline and internet required.
        if (!isNetworkAvailable() && needInternet) {
            isConnected = false;
            dialog.show();
        }

        final SharedPreferences mPreference = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        AdManager.preferences = mPreference;
        boolean AppOpenAdStatus = AdManager.preferences.getBoolean("app_AppOpenAdStatus", false);
        final String AppOpenID = AdManager.preferences.getString("AppOpenID", "");

        // All three must hold: the stored status is true, the id is non-empty, and the network is
        // available.
        if (AppOpenAdStatus && !AppOpenID.isEmpty() && isNetworkAvailable()) {
            showAppOpenAd(Streaming_Activity_Splash.this,adCallback);
        }

        dialog.dismiss();

        // handler and runnable are inherited fields. A second call replaces them without removing
        // the earlier post.
        handler = new Handler();
        runnable = new ConnectionRetryRunnable(this, retry_buttton,Streaming_Activity_Splash.this,dialog);
        // ConnectionRetryRunnable gets the dialog and retry button and runs once, 1000 ms later.
        handler.postDelayed(runnable, 1000L);

        retry_buttton.setOnClickListener(new SettingsClickListener(Streaming_Activity_Splash.this,adCallback));


        //date calculation for api
        Calendar c = Calendar.getInstance();
        // The date is taken in the Asia/Calcutta zone and formatted as two-digit day, three-letter
        // English month and four-digit year, so "a new day" follows that zone and not the device
        // zone.
        TimeZone tz = TimeZone.getTimeZone("Asia/Calcutta");
        c.setTimeZone(tz);
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        String localTime = df.format(c.getTime());
        int appVersion;
        // A missing key defaults to the string "true", so a fresh install takes the first-launch
        // branch.
        String first_time = AdManager.preferences.getString("firsttime", "true");



        // request flag: first launch, new day or same day
        final SharedPreferences.Editor editor2 = AdManager.preferences.edit();
        // There are three cases. On first launch the date is stored and firsttime is set to
        // "false". On a later launch with a different date, only the date is updated. On the same
        // date nothing is written. Each case passes its own appVersion constant to the request;
        // launching twice on one day gives the first value, then the third.
        if (first_time.equals("true")) {
            editor2.putString("date", localTime).apply();
            editor2.putString("firsttime", "false").apply();
            appVersion = 13421;
        } else {

            if (!localTime.equals(AdManager.preferences.getString("date", ""))) {
                editor2.putString("date", localTime).apply();
                appVersion = 26894;
            } else {
                appVersion = 87332;
            }
        }

        try {

            // If decrypt throws, the suffix line is skipped and apiUrl keeps whatever value the
            // inherited field already held.
            apiUrl=AesDecryptor.decrypt("CFCB12C8C5BDA0BA370AAF248CD37493D2A80807D17BE7B42E64634DCEA292EC34E2522371F859641BD97EBF8BFC85CC8A159CF542BFCE2FB1E42EE2764B99F688820B4BB7FBD233E590E50039F40638");
            apiUrl = apiUrl + "v1/get_app.php";

        } catch (Exception e) {
            e.printStackTrace();
        }
        // A private queue is used: HTTP goes through HurlStack, and the disk cache sits in the app
        // cache dir under "volley".
        HurlStack hurlStack = new HurlStack();
        Network mNetwork = new BasicNetwork(hurlStack);
        Context context = getApplicationContext();
        File mStack = new File(context.getCacheDir(), "volley");
        Cache cache = new DiskBasedCache(mStack);
        RequestQueue mRequestQueue = new RequestQueue(cache, mNetwork);
        mRequestQueue.start();

        // Method 1 is Volley's POST. SplashAdArgs and ConnectionCheckArgs carry the shared dialog,
        // retry button and callback, so the success and failure paths can both reach them.
        Request<?> request = new SplashConfigRequest(this, 1, apiUrl, new SplashAdArgs(this, editor, this, dialog, retry_buttton, adCallback, AppOpenAdStatus, AppOpenID, version), new ConnectionCheckArgs(this, dialog, retry_buttton, Streaming_Activity_Splash.this, adCallback), Streaming_Activity_Splash.this, appVersion, "APP_TAG_PLACEHOLDER");

        // The config response is never stored in the disk cache, so each launch fetches it fresh.
        request.setShouldCache(false);
        // The queue serves this request alone, so its threads stop once the request is done.
        mRequestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
            @Override
            public void onRequestFinished(Request<Object> finished) {
                mRequestQueue.stop();
            }
        });
        // The request is added only after the finish listener is registered, so the stop can't be
        // missed.
        mRequestQueue.add(request);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The steps run in order: immersive flags, then the layout, then the static splashActivity
        // reference and adShowing flag, then loadAppConfig. This way the views exist before the
        // dialogs and ads use them.
        super.onCreate(savedInstanceState);

        // Immersive mode is applied only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        setContentView(R.layout.streaming_activity_splash);
        Streaming_Application.adShowing = true;
        splashActivity = Streaming_Activity_Splash.this;
        ((TextView) findViewById(R.id.tvVersion)).setText("V " + "1.0");
        loadAppConfig();
    }

}
