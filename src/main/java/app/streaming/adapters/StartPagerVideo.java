/*
 * Click action holding an intent built by VideoPlayerClick; when onComplete runs it starts that
 * intent unchanged from the pager adapter's activity.
 */
package app.streaming.adapters;

import android.content.Intent;

import app.ads.AdManager;

/**
 * Launches the carried Intent.
 */
public final class StartPagerVideo implements AdManager.ClickAction {
    public final MediaPagerAdapter owner;
    public final Intent intent;
    public StartPagerVideo(MediaPagerAdapter owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }
    @Override
    public void onComplete() {
        owner.activity.startActivity(intent);
    }
}
