/*
 * Accepts a canceled Play services task for the folder videos screen and ignores it. The activity
 * passed to the constructor is not kept.
 */
package app.streaming.listeners;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_FolderVideos;

import com.google.android.gms.tasks.OnCanceledListener;

/** Task callback for {@link Streaming_Activity_FolderVideos} that does nothing. */
public class FolderVideosCanceledListener implements OnCanceledListener {
    public FolderVideosCanceledListener(Streaming_Activity_FolderVideos activity) {}
    @Override
    public void onCanceled() {}
}
