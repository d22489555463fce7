/*
 * Toggles the device torch from one icon and opens four light tools, each through an interstitial.
 * The on/off state is kept in flashOn. setFlash changes it only after the camera call succeeds,
 * which keeps it in step with the icon, and onDestroy reads it to switch the torch off. Each tool
 * has a static click listener that holds the activity and passes a launcher built from itself as
 * the interstitial's action.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.zenrevo.casttotv.tvcasting.R;

import app.ads.AdManager;
import app.streaming.listeners.BlinkScreenLauncher;
import app.streaming.listeners.ColorScreenLauncher;
import app.streaming.listeners.PoliceSirenLauncher;
import app.streaming.listeners.SosScreenLauncher;
import app.util.CustomTabHelper;

/**
 * Flash light: switches the camera torch on and off, and opens the four light and sound tools
 * (police siren, SOS, colour screen, blink screen) through an interstitial.
 */
public class Streaming_Activity_FlashLight extends Streaming_Activity_Base {
    public CameraManager cameraManager;
    public ImageView ivFlash;
    /**
     * Starts false and becomes true only after a successful setTorchMode(true).
     */
    public boolean flashOn;

    /** Opens the police siren; PoliceSirenLauncher reads the activity from its field. */
    public static class PoliceSirenClickListener implements View.OnClickListener {
        /**
         * Public and final so the launcher built from this listener can reach the activity.
         */
        public final Streaming_Activity_FlashLight activity;

        public PoliceSirenClickListener(Streaming_Activity_FlashLight activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Plays the press animation before the ad step begins.
            CustomTabHelper.animatePress(view);
            // The listener, not the activity, is handed to the launcher. clickAdType selects the
            // click ad mode, while back uses backPressAdMode.
            AdManager.getInstance(activity).showInterstitial(activity, new PoliceSirenLauncher(this), "", AdManager.clickAdType);
        }
    }

    public static class SosScreenClickListener implements View.OnClickListener {
        /**
         * As with the police siren, the launcher reads the activity through this field.
         */
        public final Streaming_Activity_FlashLight activity;

        public SosScreenClickListener(Streaming_Activity_FlashLight activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            CustomTabHelper.animatePress(view);
            // Same flow as the police siren, with SosScreenLauncher as the action.
            AdManager.getInstance(activity).showInterstitial(activity, new SosScreenLauncher(this), "", AdManager.clickAdType);
        }
    }

    public static class ColorScreenClickListener implements View.OnClickListener {
        public final Streaming_Activity_FlashLight activity;

        public ColorScreenClickListener(Streaming_Activity_FlashLight activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            CustomTabHelper.animatePress(view);
            // Same flow, with ColorScreenLauncher as the action.
            AdManager.getInstance(activity).showInterstitial(activity, new ColorScreenLauncher(this), "", AdManager.clickAdType);
        }
    }

    public static class BlinkScreenClickListener implements View.OnClickListener {
        public final Streaming_Activity_FlashLight activity;

        public BlinkScreenClickListener(Streaming_Activity_FlashLight activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            CustomTabHelper.animatePress(view);
            // Same flow, with BlinkScreenLauncher as the action.
            AdManager.getInstance(activity).showInterstitial(activity, new BlinkScreenLauncher(this), "", AdManager.clickAdType);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streaming_activity_flash_light);
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The icon stays hidden unless this ad config flag equals 1.
        if (AdManager.qurekaIconFlag == 1) {
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
            findViewById(R.id.ivQureka).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomTabHelper.openCustomTab(Streaming_Activity_FlashLight.this);
                }
            });
        }
        cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
        ivFlash = findViewById(R.id.ivFlash);
        ivFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles from the stored state. A failed switch leaves flashOn unchanged, so the
                // next tap tries the same state again.
                setFlash(!flashOn);
            }
        });
        findViewById(R.id.llPoliceSiren).setOnClickListener(new PoliceSirenClickListener(this));
        findViewById(R.id.llSos).setOnClickListener(new SosScreenClickListener(this));
        findViewById(R.id.llColorScreen).setOnClickListener(new ColorScreenClickListener(this));
        findViewById(R.id.llBlinkScreen).setOnClickListener(new BlinkScreenClickListener(this));
    }

    /** Switches the torch of the first camera; a device without one shows a message. */
    public void setFlash(boolean on) {
        try {
            // An empty camera id list throws ArrayIndexOutOfBoundsException, and a camera without
            // a torch or one in use throws too; both end in the catch.
            cameraManager.setTorchMode(cameraManager.getCameraIdList()[0], on);
            // Set only after setTorchMode returns, so neither the state nor the icon reports a
            // switch that failed.
            flashOn = on;
            ivFlash.setImageResource(on ? R.drawable.smart_tv_flash_on : R.drawable.smart_tv_flash_off);
        } catch (Exception e) {
            // On failure the icon and flashOn keep their previous values.
            Toast.makeText(this, R.string.no_flash, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // finish is the completion action, so back closes the screen only through the ad step.
        AdManager.getInstance(this).showInterstitial(this, new AdManager.ClickAction() {
            @Override
            public void onComplete() {
                finish();
            }
        }, "", AdManager.backPressAdMode);
    }

    @Override
    public void onDestroy() {
        // The torch does not stay on once the screen is gone.
        if (flashOn) {
            setFlash(false);
        }
        // The torch is switched off before super.onDestroy, while the camera manager and icon are
        // still in place.
        super.onDestroy();
    }
}
