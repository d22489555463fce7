package app.streaming.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Gallery;

/**
 * Spans of the album grid: an ad row (type 0) fills the whole row of 3, an album (type 1) one cell.
 */
public final class GallerySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final Streaming_Activity_Gallery activity;

    public GallerySpanSizeLookup(Streaming_Activity_Gallery activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        // The adapter must be set before the grid lays out, since this is called for every
        // position.
        switch (activity.adapter.getItemViewType(position)) {
            case 0:
                // Must equal the grid's span count of 3 for an ad row to fill its row.
                return 3;
            case 1:
                return 1;
            default:
                return -1;
        }
    }
}
