package app.streaming.listeners;

import android.app.Activity;
import android.content.Intent;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_VideoPlayer;

import app.ads.AdManager;

/** Opens the video player from the media player menu once the ad step is done. */
public final class MediaPlayerToVideoPlayerClick implements AdManager.ClickAction {
    public final Activity activity;

    public MediaPlayerToVideoPlayerClick(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        // Nothing opens at click time; the video player starts only when AdManager calls
        // onComplete.
        activity.startActivity(new Intent(activity, Streaming_Activity_VideoPlayer.class));
    }
}
