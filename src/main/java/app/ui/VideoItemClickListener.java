package app.ui;

import android.content.Intent;
import android.os.Bundle;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_VideoPlay;

import app.ads.AdManager;

import java.util.Objects;

public final class VideoItemClickListener implements AdManager.ClickAction {

    public final VideoHolderAdapter adapter;
    public final int position;

    public VideoItemClickListener(VideoHolderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Opens the player for the clicked row, passing the item's file path as the URL extra.
     */
    @Override
    public final void onComplete() {
        VideoHolderAdapter adapter = this.adapter;
        int position = this.position;
        Objects.requireNonNull(adapter);
        Intent intent = new Intent(adapter.outer.context, Streaming_Activity_VideoPlay.class);
        Bundle bundle = new Bundle();
        // The position is captured when the listener is created, so the item list must still hold
        // that index at click time.
        intent.putExtra("URL", adapter.outer.items.get(position).path);
        // The bundle is empty, so this adds no extras.
        intent.putExtras(bundle);
        adapter.outer.context.startActivity(intent);
    }
}
