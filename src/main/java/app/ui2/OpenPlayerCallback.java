/*
 * Ad-flow completion action that opens the video player screen from the pager adapter's activity,
 * with an intent that carries no extras.
 */
package app.ui2;

import android.content.Intent;

import com.zenrevo.casttotv.tvcasting.Streaming_Whatsapp11.Streaming_Activity_VideoPlayer;

import app.ads.AdManager;

public final class OpenPlayerCallback implements AdManager.ClickAction {
    public final StatusPagerAdapter adapter;

    @Override
    public final void onComplete() {
        adapter.activity.startActivity(new Intent(adapter.activity, Streaming_Activity_VideoPlayer.class));
    }

    public OpenPlayerCallback(StatusPagerAdapter adapter) {
        this.adapter = adapter;
    }
}
