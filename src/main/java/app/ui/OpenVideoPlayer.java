/*
 * Click action that, when the ad flow completes, opens the video player activity for one row of a
 * VideoListAdapter, passing that row's path as the "URL" extra.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_VideoPlay;

import app.ads.AdManager;

import java.util.Objects;

public final class OpenVideoPlayer implements AdManager.ClickAction {

    public final VideoListAdapter adapter;
    public final int position;

    public OpenVideoPlayer(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Opens the player for the clicked row, passing the item's file path as the URL extra.
     */
    @Override
    public final void onComplete() {
        Objects.requireNonNull(adapter);
        Intent intent = new Intent(adapter.fragment.context, Streaming_Activity_VideoPlay.class);
        Bundle bundle = new Bundle();
        // The row is looked up when the action completes, not when it is created, so the index
        // must still be valid in the fragment's items list.
        intent.putExtra("URL", adapter.fragment.items.get(position).path);
        // The bundle is empty, so this adds no extras.
        intent.putExtras(bundle);
        adapter.fragment.context.startActivity(intent);
    }
}
