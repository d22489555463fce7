/*
 * Opens the connect-to-TV screen from the cast-to-TV screen once AdManager calls onComplete, so
 * the navigation runs after the ad step rather than on the tap itself.
 */
package app.streaming.listeners;

import android.content.Intent;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_CastToTV;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_ConnectToTV;

import app.ads.AdManager;

/** Click action run through AdManager that opens the connect-to-TV screen. */
public final class CastToTvConnectClick implements AdManager.ClickAction {
    public final Streaming_Activity_CastToTV activity;

    public CastToTvConnectClick(Streaming_Activity_CastToTV activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        // An explicit Intent naming the class, so only this app's connect-to-TV screen is started.
        activity.startActivity(new Intent(activity, Streaming_Activity_ConnectToTV.class));
    }
}
