package app.streaming.adapters;

import android.content.Intent;

import app.ads.AdManager;

/**
 * Starts the given intent.
 */
public final class LaunchIntentAction implements AdManager.ClickAction {
    public final DownloadScreen owner;
    public final Intent intent;
    public LaunchIntentAction(DownloadScreen owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }
    @Override
    public void onComplete() {
        DownloadScreen owner = this.owner;
        Intent intent = this.intent;
        // Starts the intent from the host's activity once the ad flow calls back.
        owner.adapter.activity.startActivity(intent);
    }
}
