/*
 * Click action built by the home screen's LaunchRunnable: onComplete starts the stored intent from
 * the outer home activity reached through that runnable.
 */
package app.streaming.listeners;

import android.content.Intent;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Home;

import app.ads.AdManager;

/**
 * Starts the given intent from the home screen.
 */
public final class StartIntentAction implements AdManager.ClickAction {
    public final Streaming_Activity_Home.LaunchRunnable home;
    public final Intent intent;
    public StartIntentAction(Streaming_Activity_Home.LaunchRunnable home, Intent intent) {
        this.home = home;
        this.intent = intent;
    }
    @Override
    public void onComplete() {
        home.outer.startActivity(intent);
    }
}
