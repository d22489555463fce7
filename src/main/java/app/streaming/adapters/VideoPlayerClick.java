/*
 * Handles a tap on a video page: it builds the video player intent at once, then passes it inside
 * a StartPagerVideo action to AdManager's interstitial.
 */
package app.streaming.adapters;

import android.content.Intent;
import android.view.View;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_VideoPlayerD;

import app.ads.AdManager;

/**
 * Opens the video player for the file at the given position after the ad.
 */
public final class VideoPlayerClick implements View.OnClickListener {
    public final MediaPagerAdapter owner;
    public final int position;
    public VideoPlayerClick(MediaPagerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.activity, Streaming_Activity_VideoPlayerD.class);
        // The player gets the file's path under the key PathVideo; the path is taken now, at click
        // time, not when the action later runs.
        intent.putExtra("PathVideo", owner.files.get(position).getPath());
        AdManager.getInstance(owner.activity).showInterstitial(owner.activity, 
            new StartPagerVideo(owner, intent), "", 
            AdManager.clickAdType);
    }
}
