/*
 * Cancellation listener for a Play services task that takes the gallery activity but keeps
 * nothing, so a cancelled task leads to no action.
 */
package app.streaming.listeners;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Gallery;

import com.google.android.gms.tasks.OnCanceledListener;

public class GalleryCanceledListener implements OnCanceledListener {

    public GalleryCanceledListener(Streaming_Activity_Gallery activity) {
    }

    @Override
    public void onCanceled() {
    }
}
