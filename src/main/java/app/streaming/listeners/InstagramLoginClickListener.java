/*
 * Starts the login activity from the Instagram screen with startActivityForResult, so the outcome
 * returns to that screen's onActivityResult.
 */
package app.streaming.listeners;

import android.content.Intent;
import android.view.View;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Instagram;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Login;

/** Opens the login screen from {@link Streaming_Activity_Instagram} for a result. */
public class InstagramLoginClickListener implements View.OnClickListener {
    public final Streaming_Activity_Instagram activity;
    public InstagramLoginClickListener(Streaming_Activity_Instagram activity) { this.activity = activity; }
    @Override
    public void onClick(View view) {
        // Request code 100 identifies this launch when the result is delivered, so the receiving
        // side must check the same number.
        activity.startActivityForResult(new Intent(activity, Streaming_Activity_Login.class), 100);
    }
}
