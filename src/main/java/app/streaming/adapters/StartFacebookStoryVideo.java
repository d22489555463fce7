/*
 * Click action that starts an intent already built by a FacebookStoryPlayClick, using the activity
 * of that click's adapter as the launching context.
 */
package app.streaming.adapters;

import android.content.Intent;

import app.ads.AdManager;

/**
 * Starts the given intent.
 */
public final class StartFacebookStoryVideo implements AdManager.ClickAction {
    public final FacebookStoryPlayClick owner;
    public final Intent intent;
    public StartFacebookStoryVideo(FacebookStoryPlayClick owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }
    @Override
    public void onComplete() {
        owner.adapter.activity.startActivity(intent);
    }
}
