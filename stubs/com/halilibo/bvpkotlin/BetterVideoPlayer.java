/*
 * Stand-in for com.halilibo.bvpkotlin.BetterVideoPlayer (the app's fork of halilozercan's
 * BetterVideoPlayer), which no registry serves. Only the members the app calls; playback is handed
 * on to android.media.MediaPlayer drawing into a SurfaceView.
 */
package com.halilibo.bvpkotlin;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BetterVideoPlayer extends FrameLayout implements SurfaceHolder.Callback {

    /** The fork's two extra bars that the screens hide. */
    public View F;
    public View G;

    private final SurfaceView surface;
    private final TextView title;
    private MediaPlayer player;
    private Uri source;
    private boolean prepared;
    private boolean playWhenReady;
    private Window window;
    private float downY;
    private Activity activity;
    private String uri;

    public BetterVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        title = new TextView(context);
        title.setTextColor(0xFFFFFFFF);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        F = new View(context);
        G = new View(context);
        addView(F, new LayoutParams(0, 0));
        addView(G, new LayoutParams(0, 0));
    }

    public void setSource(Uri source) {
        this.source = source;
        release();
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (playWhenReady) mp.start();
        });
        try {
            player.setDataSource(getContext(), source);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setactivity(Activity activity) {
        this.activity = activity;
    }

    public void setVideoview(BetterVideoPlayer view) {
    }

    public void seturi(String uri) {
        this.uri = uri;
    }

    /** A vertical swipe changes the window's brightness. */
    public void enableSwipeGestures(Window window) {
        this.window = window;
    }

    public void start() {
        playWhenReady = true;
        if (player != null && prepared) player.start();
    }

    public void pause() {
        playWhenReady = false;
        if (player != null && prepared && player.isPlaying()) player.pause();
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (window == null) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && getHeight() > 0) {
            WindowManager.LayoutParams lp = window.getAttributes();
            float now = lp.screenBrightness < 0 ? 0.5f : lp.screenBrightness;
            lp.screenBrightness = Math.max(0.01f, Math.min(1f, now + (downY - event.getY()) / getHeight()));
            window.setAttributes(lp);
            downY = event.getY();
        }
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) player.setDisplay(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
            prepared = false;
        }
    }
}
