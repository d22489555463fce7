package app.streaming.adapters;

import android.content.Intent;

import app.ads.AdManager;

/**
 * Starts the given intent.
 */
public final class StartIntentCallback implements AdManager.ClickAction {
    public final VideoClickListener owner;
    public final Intent intent;
    public StartIntentCallback(VideoClickListener owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }
    @Override
    public void onComplete() {
        VideoClickListener owner = this.owner;
        Intent intent = this.intent;
        // Starts the intent through the adapter's activity when the ad flow calls back.
        owner.adapter.activity.startActivity(intent);
    }
}
