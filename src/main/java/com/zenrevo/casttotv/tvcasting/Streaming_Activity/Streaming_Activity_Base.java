/*
 * Common base for the streaming screens: each creation clears Streaming_Application.adShowing, and
 * each resume on API 23 or later turns on sticky immersive mode with hidden navigation whenever
 * AdManager.fullScreenMode is 1.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.zenrevo.casttotv.tvcasting.Streaming_Application;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;

public class Streaming_Activity_Base extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Streaming_Application.adShowing = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AdManager.fullScreenMode == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
}
