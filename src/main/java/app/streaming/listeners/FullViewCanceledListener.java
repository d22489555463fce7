/*
 * Cancellation callback for a task on the full-view screen. It keeps no reference to the activity
 * and does nothing when the task is canceled.
 */
package app.streaming.listeners;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_FullView;

import com.google.android.gms.tasks.OnCanceledListener;

public class FullViewCanceledListener implements OnCanceledListener {
    public FullViewCanceledListener(Streaming_Activity_FullView activity) {
    }

    @Override
    public void onCanceled() {
    }
}
