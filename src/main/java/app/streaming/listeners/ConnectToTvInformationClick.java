/*
 * Opens the connection walkthrough from the connect-to-TV screen when AdManager reports the ad
 * step complete; the stored activity is both the Intent's context and the starter of the new
 * screen.
 */
package app.streaming.listeners;

import android.content.Intent;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_ConnectToTV;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Information;

import app.ads.AdManager;

/** Click action run through AdManager that opens the connection walkthrough. */
public final class ConnectToTvInformationClick implements AdManager.ClickAction {
    public final Streaming_Activity_ConnectToTV activity;

    public ConnectToTvInformationClick(Streaming_Activity_ConnectToTV activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        activity.startActivity(new Intent(activity, Streaming_Activity_Information.class));
    }
}
