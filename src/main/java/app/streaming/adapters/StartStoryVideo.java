/*
 * Click action that starts an intent prepared by a StoryPlayClick, launching it from the activity
 * of that click's adapter when onComplete runs.
 */
package app.streaming.adapters;

import android.content.Intent;

import app.ads.AdManager;

/**
 * Starts the given intent.
 */
public final class StartStoryVideo implements AdManager.ClickAction {
    public final StoryPlayClick owner;
    public final Intent intent;
    public StartStoryVideo(StoryPlayClick owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }
    @Override
    public void onComplete() {
        owner.adapter.activity.startActivity(intent);
    }
}
