/*
 * Plays the video named by the "PathVideo" extra in a VideoView with standard media controls,
 * under a native banner ad. Back and the back icon both close the screen only after an
 * interstitial. Any failure while setting up playback is printed and leaves the screen without
 * video.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.zenrevo.casttotv.tvcasting.R;

import app.ads.AdManager;

public class Streaming_Activity_VideoPlayerD extends Streaming_Activity_Base {
    public void onBackPressed(){
        AdManager.getInstance(this).showInterstitial(this, this::finish, "", AdManager.backAdType);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.streaming_activity_video_player);

        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }

        });

        // The controller is anchored to the VideoView; start() may come before preparation, since
        // VideoView begins playing once the media is prepared.
        VideoView videoView = findViewById(R.id.videoView);
        String path = getIntent().getStringExtra("PathVideo");
        try {
            MediaController mediaControls = new MediaController(this);
            mediaControls.setAnchorView(videoView);
            Uri uri = Uri.parse(path);
            videoView.setMediaController(mediaControls);
            videoView.setVideoURI(uri);
            videoView.start();
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
