/*
 * Shows the closing layout with a native ad, then closes the app's screens after a short delay.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.zenrevo.casttotv.tvcasting.R;

import app.ads.AdManager;

/**
 * The last screen: thanks the user, then closes the app's screens.
 */
public class Streaming_Activity_Exit extends Streaming_Activity_Base {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streaming_activity_exit);
        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));
        // The 2000 ms wait runs on the main looper, and finishAffinity then closes this activity
        // and every activity below it in the task with the same affinity.
        new Handler(Looper.getMainLooper()).postDelayed(this::finishAffinity, 2000L);
    }
}
