/*
 * Flashes a screen area black and white once, following a fixed timing table, on a background
 * thread. onCreate resets the state, finds the view, sets running and starts SignalLoop. Each pass
 * of SignalLoop posts ColorUpdater to the UI thread, sleeps for the current table entry, flips
 * lightOn and moves on to the next entry. The loop ends after the last entry or when onDestroy
 * clears running. The back and close buttons show an interstitial before finishing.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.zenrevo.casttotv.tvcasting.R;

import app.ads.AdManager;
import app.util.CustomTabHelper;

public class Streaming_Activity_SOSScreen extends Streaming_Activity_Base {
    public Boolean lightOn;
    public LinearLayout lightView;
    /**
     * volatile because the UI thread clears it while the SignalLoop thread reads it at the top of
     * each pass.
     */
    public volatile Boolean running;
    // Duration in milliseconds of each phase; the light toggles after every entry
    public int[] pattern = {900, 300, 300, 300, 300, 300, 900, 900, 900, 900, 900, 900, 900, 300, 300, 300, 300, 300, 300,
            900, 300, 300, 300, 300, 300, 900, 900, 900, 900, 900, 900, 900, 300, 300, 300, 300, 300, 300, 900, 300,
            300, 300, 300, 300, 900, 900, 900, 900, 900, 900, 900, 300, 300, 300, 300, 300, 300, 900, 300, 300, 300,
            300, 300, 900, 900, 900, 900, 900, 900, 900, 300, 300, 300, 300, 300, 300};
    /**
     * Index of the phase now playing. The table is one 19-entry block repeated four times: 76
     * phases adding up to 42,000 ms. The index goes back to 0 after the last entry.
     */
    public int patternIndex;

    /**
     * Runs on the UI thread and paints lightView: Color.BLACK when lightOn is true, Color.WHITE
     * when false.
     */
    public class ColorUpdater implements Runnable {
        public ColorUpdater(Streaming_Activity_SOSScreen activity) {
            this.outer = activity;
        }

        public final Streaming_Activity_SOSScreen outer;

        @Override
        public void run() {
            LinearLayout view;
            int color;
            if (this.outer.lightOn) {
                view = this.outer.lightView;
                color = Color.BLACK;
            } else {
                view = this.outer.lightView;
                color = Color.WHITE;
            }
            view.setBackgroundColor(color);
        }
    }

    /**
     * Runs on its own thread and shares lightOn and patternIndex with ColorUpdater, which runs on
     * the UI thread.
     */
    public class SignalLoop implements Runnable {
        public SignalLoop(Streaming_Activity_SOSScreen activity) {
            this.outer = activity;
        }

        public final Streaming_Activity_SOSScreen outer;

        @Override
        public void run() {
            // running is checked only here, so clearing it stops the loop after the current sleep,
            // which can be up to 900 ms later.
            while (this.outer.running) {
                this.outer.runOnUiThread(new ColorUpdater(this.outer));
                try {
                    Thread.sleep(this.outer.pattern[this.outer.patternIndex]);
                } catch (InterruptedException e) {
                    // An interrupt ends the loop, but this pass still flips lightOn and advances
                    // patternIndex first.
                    this.outer.running = false;
                }
                // Because lightOn starts true, phase i shows black for even i and white for odd i.
                // The last phase, index 75, is white, and that colour stays on screen after the
                // loop ends.
                this.outer.lightOn = !this.outer.lightOn;
                if (this.outer.patternIndex < this.outer.pattern.length - 1) {
                    this.outer.patternIndex++;
                } else {
                    // After the last entry the loop stops instead of wrapping, so the pattern
                    // plays once per onCreate.
                    this.outer.running = false;
                    this.outer.patternIndex = 0;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The signal thread keeps running until onDestroy.
        AdManager.getInstance(this).showInterstitial(this, new AdManager.ClickAction() {
            @Override
            public void onComplete() {
                finish();
            }
        }, "", AdManager.backPressAdMode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streaming_activity_sos_screen);
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Streaming_Activity_SOSScreen.this.onBackPressed();
            }
        });
        if (AdManager.qurekaIconFlag == 1) {
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
            findViewById(R.id.ivQureka).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomTabHelper.openCustomTab(Streaming_Activity_SOSScreen.this);
                }
            });
        }
        findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Streaming_Activity_SOSScreen.this.onBackPressed();
            }
        });
        this.running = false;
        this.lightOn = true;
        this.patternIndex = 0;
        // The view is set before the thread starts, so the first ColorUpdater has a view to paint.
        this.lightView = findViewById(R.id.activity_sosscreenlight);
        this.running = true;
        this.lightOn = true;
        // Started once here; it ends when the pattern runs out or onDestroy clears running.
        new Thread(new SignalLoop(this)).start();
    }

    @Override
    public void onDestroy() {
        // SignalLoop stops at its next check; a sleep already in progress still runs to the end.
        this.running = false;
        super.onDestroy();
    }
}
