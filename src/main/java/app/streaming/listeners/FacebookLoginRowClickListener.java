/*
 * Makes a click on another view act as a tap on the activity's login text view by calling
 * performClick on it, so that view's own click handler runs.
 */
package app.streaming.listeners;

import android.view.View;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Facebook;

/** Forwards a click to the login button of {@link Streaming_Activity_Facebook}. */
public final class FacebookLoginRowClickListener implements View.OnClickListener {
    public final Streaming_Activity_Facebook activity;
    public FacebookLoginRowClickListener(Streaming_Activity_Facebook activity) { this.activity = activity; }
    @Override
    public final void onClick(View view) {
        this.activity.binding.tvLogin.performClick();
    }
}
