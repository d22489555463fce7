/*
 * Turns the screen into a strobe light by flipping a full-screen layout between white and black.
 * BlinkRunnable is posted on a main-thread Handler. Each run hands a ColorToggler to the UI
 * thread, then reposts itself with a delay chosen from the colour just set. The on and off times
 * come from the "Settings" preferences. The loop stops only when the back path or onDestroy
 * removes the callbacks.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.zenrevo.casttotv.tvcasting.R;

import app.ads.AdManager;
import app.util.CustomTabHelper;

public class Streaming_Activity_BlinkScreen extends Streaming_Activity_Base {

    public Boolean isLightOn;
    public LinearLayout blinkLayout;
    public Handler handler;
    /**
     * This 50 is overwritten from preferences in onCreate before the first tick.
     */
    public int offTime = 50;
    public int onTime;
    public Runnable blinkTask;
    public SharedPreferences preferences;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streaming_activity_blink_screen);

        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (AdManager.qurekaEnabled == 1) {
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
            findViewById(R.id.ivQureka).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomTabHelper.openCustomTab(Streaming_Activity_BlinkScreen.this);
                }
            });
        }

        findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        preferences = getSharedPreferences("Settings", MODE_PRIVATE);

        if (handler != null) {
            handler.removeCallbacks(blinkTask);
        }
        blinkTask = new BlinkRunnable(this);
        handler = new Handler();
        // post queues the first run on the main looper, so it cannot start before onCreate
        // returns; by then blinkLayout, isLightOn and both times assigned below are in place.
        handler.post(blinkTask);

        onTime = preferences.getInt("onTimeValueScreenlight", 3);
        // Stored in tenths of a second; the defaults give 300 ms white and 400 ms black.
        offTime = preferences.getInt("offTimeValueScreenlight", 4);



        // Starting at false makes the first toggle switch to white.
        isLightOn = false;
        blinkLayout = findViewById(R.id.activity_strobscreenlight);
    }

    @Override
    public void onDestroy() {
        // Without this the runnable keeps reposting itself and holds on to this activity after it
        // is destroyed.
        handler.removeCallbacks(blinkTask);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Blinking stops before the interstitial, so the screen does not keep flashing behind it.
        if (handler != null) {
            handler.removeCallbacks(blinkTask);
        }
        AdManager.getInstance(this).showInterstitial(Streaming_Activity_BlinkScreen.this, new AdManager.ClickAction() {
            @Override
            public void onComplete() {
                finish();
            }
        }, "", AdManager.backAdFrequency);
    }


    public class BlinkRunnable implements Runnable {
        public final Streaming_Activity_BlinkScreen owner;

        public BlinkRunnable(Streaming_Activity_BlinkScreen owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            // This runs on the UI thread, so runOnUiThread executes the toggle immediately, and
            // the delay below reads the colour it just set rather than the previous one.
            owner.runOnUiThread(new ColorToggler(owner));
            // Reschedules itself after onTime * 100 ms while white, offTime * 100 ms while black; a
            // stored value of 0 would repost with no delay.
            owner.handler.postDelayed(this, (owner.isLightOn ? owner.onTime : owner.offTime) * 100);
        }
    }

    public class ColorToggler implements Runnable {
        public final Streaming_Activity_BlinkScreen owner;

        public ColorToggler(Streaming_Activity_BlinkScreen owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            // Each call flips the colour and the flag.
            if (owner.isLightOn) {
                owner.blinkLayout.setBackgroundColor(Color.BLACK);
                owner.isLightOn = false;
                return;
            }
            owner.blinkLayout.setBackgroundColor(Color.WHITE);
            owner.isLightOn = true;
        }
    }

}
