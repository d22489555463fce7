/*
 * Plays a single video with the platform media controller and shows a native banner above it. Both
 * the system back key and the on-screen back icon open an interstitial before the activity closes.
 * The playback position is saved in onPause and restored in onResume.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Whatsapp11;

import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.zenrevo.casttotv.tvcasting.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import app.ads.MediaUtils;

public class Streaming_Activity_VideoPlayer extends AppCompatActivity {
    public VideoView videoView;
    public String videoPath;
    /**
     * Playback position in milliseconds, as reported by VideoView.
     */
    public int position;
    @Override
    public void onBackPressed(){
        // finish runs only inside onComplete, so the activity stays open until the ad flow reports
        // completion.
        AdManager.getInstance(Streaming_Activity_VideoPlayer.this).showInterstitial(Streaming_Activity_VideoPlayer.this, new AdManager.ClickAction() {
            @Override
            public void onComplete() {
                finish();
            }
        }, "", AdManager.backAdType);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streaming_activity_video_player_gb);

        AdManager.getInstance(Streaming_Activity_VideoPlayer.this).showNativeBanner(findViewById(R.id.ad_native_banner));
        findViewById(R.id.backIV).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Read once at creation, so the activity plays whatever path the static field holds at
        // that moment.
        videoPath= MediaUtils.lastMessage;
        videoView=findViewById(R.id.displayVV);
        videoView.setVideoPath(videoPath);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        // Playback starts here, and onResume then seeks to position 0 and calls start again.
        videoView.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Kept for onResume: the view forgets it when its surface goes away.
        position = videoView.getCurrentPosition();
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate (position 0); each later resume goes on from
        // where onPause left the video.
        videoView.seekTo(position);
        videoView.start();
    }
}
