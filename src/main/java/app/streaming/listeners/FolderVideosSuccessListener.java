/*
 * Success handler for a Play services task on the folder videos screen. The result it receives is
 * ignored, and the activity's cast settings are opened.
 */
package app.streaming.listeners;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_FolderVideos;

import com.google.android.gms.tasks.OnSuccessListener;

public class FolderVideosSuccessListener implements OnSuccessListener {

    public final Streaming_Activity_FolderVideos activity;

    public FolderVideosSuccessListener(Streaming_Activity_FolderVideos activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        activity.openCastSettings();
    }
}
