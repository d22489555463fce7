/*
 * Failure handler for a Play services task on the folder videos screen. A failure with status code
 * 6 is passed to the system resolution flow, and any other failure is dropped. The casts expect
 * every failure to be an ApiException, and one with status 6 to be a ResolvableApiException.
 */
package app.streaming.listeners;

import android.content.IntentSender;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_FolderVideos;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

public class FolderVideosResolutionFailureListener implements OnFailureListener {
    public final Streaming_Activity_FolderVideos activity;

    public FolderVideosResolutionFailureListener(Streaming_Activity_FolderVideos activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        // Only a failure with status code 6 starts a resolution
        if (((ApiException) e).getStatusCode() == 6) {
            // startResolutionForResult sends the outcome back to the activity's onActivityResult
            // with request code 214. A SendIntentException is swallowed, so the failure then stays
            // unresolved.
            try {
                ((ResolvableApiException) e).startResolutionForResult(
                        activity, 214);
            } catch (IntentSender.SendIntentException ignored) {
                // Ignore
            }
        }
    }
}
