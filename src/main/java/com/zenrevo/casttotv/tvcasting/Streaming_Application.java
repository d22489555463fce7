/*
 * Runs once per process before any screen and sets up shared state: the static instance and prefs,
 * the app-open ad manager, OneSignal, a download folder tree under the public DCIM directory, the
 * MediaUtils flags and the screen size. Other classes read these statics directly; for example,
 * Streaming_Activity_Base clears adShowing.
 */
package com.zenrevo.casttotv.tvcasting;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.zenrevo.casttotv.tvcasting.Streaming_Utils.AppOpenManager;

import app.ads.MediaUtils;
import app.util.NotificationOpenedHandler;
import com.onesignal.OneSignal;

import java.io.File;

public class Streaming_Application extends Application {
    public static Streaming_Application instance;
    public static SharedPreferences prefs;

    public static boolean adShowing = false;

    public static File downloadDir;
    public static File whatsappVideosDir;
    public static File downloadVideosDir;

    public int screenWidth;
    public int screenHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

        // Constructed only for its side effects; no reference is kept here.
        new AppOpenManager(this);
        // OneSignal log levels: verbose logging, no visual alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        OneSignal.initWithContext(this);
        // OneSignal gets an app id and an open handler only when an id has been stored under
        // "app_one_signal_id" in the package-named preferences.
        if (!prefs.getString("app_one_signal_id", "").equals("")) {
            OneSignal.setAppId(prefs.getString("app_one_signal_id", ""));

            OneSignal.setAppId(prefs.getString("app_one_signal_id", ""));
            OneSignal.setNotificationOpenedHandler(new NotificationOpenedHandler(instance.getApplicationContext()));
        }

        // Builds DCIM/WDownload with WHATSAPP_VIDEOS and DOWNLOAD_VIDEOS inside it; each folder is
        // created only when missing.
        downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "WDownload");
        whatsappVideosDir = new File(downloadDir, "WHATSAPP_VIDEOS");
        downloadVideosDir = new File(downloadDir, "DOWNLOAD_VIDEOS");

        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
            downloadDir.mkdir();
        }

        if (!whatsappVideosDir.exists()) {
            whatsappVideosDir.mkdirs();
            whatsappVideosDir.mkdir();
        }

        if (!downloadVideosDir.exists()) {
            downloadVideosDir.mkdirs();
            downloadVideosDir.mkdir();
        }

        // Any exception in this block is swallowed, and screenWidth and screenHeight then stay at
        // 0.
        try {
            MediaUtils.lastPath = "VideoDownloader";
            MediaUtils.mediaScanned = false;

            screenWidth = this.getResources().getDisplayMetrics().widthPixels;
            screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        } catch (Exception ex) {
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
