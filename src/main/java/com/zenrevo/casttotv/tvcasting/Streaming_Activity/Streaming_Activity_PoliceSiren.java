/*
 * Plays a bundled siren sound and flashes two screen panels in alternating blue and red, with
 * black gaps, until the user leaves. onCreate starts the sound and finds the panels. onResume
 * starts a Handler loop in which BlinkScheduler fires every 125 ms, runs ColorFlash and flips
 * blinkOn, so the ticks alternate between painting colours and blacking out one panel. ColorFlash
 * advances step only on colour ticks, moving it through 0-31 and then back to 0. onPause stops
 * both the sound and the loop, onResume restarts them, and onDestroy releases the player.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.zenrevo.casttotv.tvcasting.R;

import app.ads.AdManager;
import app.util.CustomTabHelper;

public class Streaming_Activity_PoliceSiren extends Streaming_Activity_Base {
    public LinearLayout firstScreen;
    public LinearLayout secondScreen;
    /**
     * Created lazily in onResume on the main thread and kept, together with blinkTask, across
     * pauses, so that onPause can remove exactly the runnable that onResume posted.
     */
    public Handler handler;
    public MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Position in the colour cycle, from 0 to 32; only colour ticks move it, through
     * incrementStep.
     */
    public int step;
    public Runnable blinkTask;
    /**
     * Flipped after every tick. It is false on the first tick after onCreate, so the loop begins
     * by blacking out firstScreen.
     */
    public Boolean blinkOn;

    public class BlinkScheduler implements Runnable {
        public BlinkScheduler(Streaming_Activity_PoliceSiren policeSirenActivity) {
            this.outer = policeSirenActivity;
        }

        public final Streaming_Activity_PoliceSiren outer;

        @Override
        public void run() {
            // firstScreen is assigned at the end of onCreate; this check skips painting until it
            // is set.
            if (this.outer.firstScreen != null) {
                // The handler was created on the main thread, so runOnUiThread runs ColorFlash at
                // once, before blinkOn flips below; ColorFlash therefore sees the value for this
                // tick.
                this.outer.runOnUiThread(new ColorFlash(this.outer));
            }
            this.outer.blinkOn = !this.outer.blinkOn;
            // Reposts itself, keeping one tick every 125 ms until onPause removes it; one colour
            // tick plus one black tick takes 250 ms.
            this.outer.handler.postDelayed(this.outer.blinkTask, 125);
        }
    }

    public class ColorFlash implements Runnable {
        public ColorFlash(Streaming_Activity_PoliceSiren policeSirenActivity) {
            this.outer = policeSirenActivity;
        }

        public final Streaming_Activity_PoliceSiren outer;

        @Override
        public void run() {
            if (this.outer.blinkOn) {
                int step = this.outer.step;
                // Steps 0-15 show blue/red, steps 16-31 show red/blue, step 32 restarts the cycle
                if (step == 0 || step < 8 || step < 16) {
                    this.outer.firstScreen.setBackgroundColor(Color.BLUE);
                    this.outer.secondScreen.setBackgroundColor(Color.RED);
                } else {
                    // True only for step >= 32, and step never passes 32. At 32 the step goes back
                    // to 0, this tick paints nothing and the increment is skipped. The panels
                    // therefore keep their last red/blue colours until the next black tick, at
                    // step 0, blacks out firstScreen.
                    if (step >= 24 && step >= 32) {
                        if (step == 32) {
                            this.outer.step = 0;
                        }
                        return;
                    }
                    this.outer.firstScreen.setBackgroundColor(Color.RED);
                    this.outer.secondScreen.setBackgroundColor(Color.BLUE);
                }
                Streaming_Activity_PoliceSiren.incrementStep(this.outer);
            } else {
                // Black tick: the colour tick before it has already advanced step. firstScreen
                // goes black for steps 0-7 and 16-23, secondScreen for 8-15 and 24-31, and nothing
                // changes at 32. Example: a colour tick at step 9 paints blue/red and sets step to
                // 10, so the next tick blacks out secondScreen.
                int step = this.outer.step;
                LinearLayout screen;
                if (step >= 8) {
                    if (step >= 16) {
                        if (step < 24) {
                            screen = this.outer.firstScreen;
                        } else {
                            if (step >= 32) {
                                return;
                            }
                            screen = this.outer.secondScreen;
                        }
                    } else {
                        screen = this.outer.secondScreen;
                    }
                } else {
                    screen = this.outer.firstScreen;
                }
                screen.setBackgroundColor(Color.BLACK);
            }
        }
    }

    /**
     * Returns the value before the increment; ColorFlash ignores it.
     */
    public static int incrementStep(Streaming_Activity_PoliceSiren policeSirenActivity) {
        return policeSirenActivity.step++;
    }

    @Override
    public void onBackPressed() {
        // Only the sound is stopped here; the blink loop keeps running until onPause.
        this.mediaPlayer.stop();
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
        setContentView(R.layout.streaming_activity_police_siren);
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Streaming_Activity_PoliceSiren.this.onBackPressed();
            }
        });
        if (AdManager.qurekaIconFlag == 1) {
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
            findViewById(R.id.ivQureka).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomTabHelper.openCustomTab(Streaming_Activity_PoliceSiren.this);
                }
            });
        }
        findViewById(R.id.tvStop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Streaming_Activity_PoliceSiren.this.onBackPressed();
            }
        });
        // Replaces the MediaPlayer built in the field initializer, released here, with one loaded
        // from the bundled siren resource.
        this.mediaPlayer.release();
        this.mediaPlayer = MediaPlayer.create(this, R.raw.smart_tv_policesiren);
        this.mediaPlayer.start();
        // Blinking does not start here; onResume, which follows onCreate, posts the first tick.
        this.blinkOn = false;
        this.step = 0;
        this.firstScreen = findViewById(R.id.firstscreen1);
        this.secondScreen = findViewById(R.id.secondscreen);
    }

    @Override
    public void onPause() {
        this.mediaPlayer.stop();
        // Dropping the pending tick stops the panels from changing while the activity is paused.
        if (!(this.handler == null || this.blinkTask == null)) {
            this.handler.removeCallbacks(this.blinkTask);
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.mediaPlayer.stop();
    }

    @Override
    public void onDestroy() {
        // Releases the player that onCreate created; it cannot be used after this.
        this.mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.handler == null) {
            this.handler = new Handler();
        }
        if (this.blinkTask == null) {
            this.blinkTask = new BlinkScheduler(this);
        }
        // Removing first keeps a single chain of ticks even if onResume runs while a tick is still
        // queued.
        this.handler.removeCallbacks(this.blinkTask);
        this.handler.postDelayed(this.blinkTask, 125);
        // onPause/onStop stopped the siren; a stopped player plays again only after prepare().
        if (!this.mediaPlayer.isPlaying()) {
            try {
                this.mediaPlayer.prepare();
                this.mediaPlayer.start();
            } catch (Exception e) {
            }
        }
    }
}
