/*
 * Shows a connect-to-TV screen whose next button stays disabled during a short countdown. After
 * that, the button checks the device location settings through Google Play services and hands the
 * result to success, failure and cancel listeners built on this activity. The information button
 * and back both go through an interstitial whose completion action does the work. openCastSettings
 * opens a system wireless display screen, falls back to the cast settings screen, and shows a
 * toast if neither opens.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.zenrevo.casttotv.tvcasting.R;

import app.ads.AdManager;
import app.streaming.listeners.ConnectToTVFailureListener;
import app.streaming.listeners.ConnectToTVResultListener;
import app.streaming.listeners.ConnectToTvInformationClick;
import app.streaming.listeners.ConnectToTVCanceledListener;
import app.util.CustomTabHelper;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class Streaming_Activity_ConnectToTV extends Streaming_Activity_Base {

    //region <Variables>

    public LocationSettingsRequest settingsRequest;
    public SettingsClient settingsClient;
    /**
     * Countdown length and tick interval in ms; the next button unlocks at the latest when the 9 s
     * countdown finishes.
     */
    public long timeoutMillis = 9000L;
    public long tickMillis = 1000L;
    public ImageView nextButton;
    public CountDownTimer timer;

    //endregion


    //region <Base>

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streaming_activity_connect_to_tv);

        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));//Banner Add
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        //region <Logos>
        if (AdManager.QUREKA_ENABLED == 1) {
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
            findViewById(R.id.ivQureka).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomTabHelper.openCustomTab(Streaming_Activity_ConnectToTV.this);
                }
            });
        }
        //endregion

        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        ArrayList<LocationRequest> locationRequests = new ArrayList<>();
        locationRequests.add(locationRequest);

        // A single high-accuracy request is wrapped in the settings request that each next click
        // checks.
        settingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).setAlwaysShow(true).build();

        settingsClient = LocationServices.getSettingsClient(this);

        nextButton = findViewById(R.id.ivNext);
        // Stays disabled until the countdown below unlocks it, so the location check can't start
        // earlier.
        nextButton.setEnabled(false);

        timer = new CountDownTimer(timeoutMillis, tickMillis) {
            @Override
            public void onTick(long remainingMillis) {
                // Integer division turns the remaining time into whole seconds, so the button
                // unlocks on the first tick with under 1000 ms left; for example, 800 / 1000 gives
                // 0. A tick may not land in that last second, so onFinish unlocks the button as
                // well.
                if (String.valueOf(remainingMillis / 1000L).equals("0")) {
                    nextButton.setEnabled(true);
                    nextButton.setImageResource(R.drawable.streaming_contotv_btn1_enabled);
                }
            }

            @Override
            public void onFinish() {
                nextButton.setEnabled(true);
                nextButton.setImageResource(R.drawable.streaming_contotv_btn1_enabled);
            }
        };
        timer.start();

        findViewById(R.id.ivNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomTabHelper.animatePress(view);
                // A new settings check starts on every click, and all three listeners run on the
                // main-thread executor so they can touch views.
                Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(settingsRequest);
                ConnectToTVResultListener callback = new ConnectToTVResultListener(Streaming_Activity_ConnectToTV.this);
                Executor executor = TaskExecutors.MAIN_THREAD;
                task.addOnSuccessListener(executor, callback);
                task.addOnFailureListener(executor, new ConnectToTVFailureListener(Streaming_Activity_ConnectToTV.this));
                task.addOnCanceledListener(executor, new ConnectToTVCanceledListener(Streaming_Activity_ConnectToTV.this));
            }
        });
        findViewById(R.id.ivInformation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomTabHelper.animatePress(view);
                AdManager.getInstance(Streaming_Activity_ConnectToTV.this).showInterstitial(Streaming_Activity_ConnectToTV.this, new ConnectToTvInformationClick(Streaming_Activity_ConnectToTV.this), "", AdManager.CONNECT_AD_TYPE);
            }
        });
    }

    //endregion

    //region <Methods>

    public void openCastSettings() {
        try {
            Intent intent = new Intent("android.settings.WIFI_DISPLAY_SETTINGS");
            String manufacturer = Build.MANUFACTURER;
            // The manufacturer string is compared exactly, including case; a match opens the
            // general wireless settings instead of the wireless display screen.
            if (manufacturer.equals("Xiaomi")) {
                intent = new Intent("android.settings.WIRELESS_SETTINGS");
            }
            startActivity(intent);
        } catch (Exception e) {
            // If the first screen can't be started, the cast settings screen is tried, and if that
            // also fails a short toast is shown.
            e.printStackTrace();
            try {
                startActivity(new Intent("android.settings.CAST_SETTINGS"));
            } catch (Exception e2) {
                Toast.makeText(Streaming_Activity_ConnectToTV.this, "Device Not Supported", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //endregion


    //region <Base>

    @Override
    public void onDestroy() {
        // Stops the countdown so its callbacks no longer update the button once the activity is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only in the completion action handed to the interstitial step.
        AdManager.getInstance(this).showInterstitial(this, new AdManager.ClickAction() {
            @Override
            public void onComplete() {
                Streaming_Activity_ConnectToTV.this.finish();
            }
        }, "", AdManager.BACK_AD_TYPE);
    }

    //endregion

}
