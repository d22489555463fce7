/*
 * Shows the videos of VideoListFragment as rows of title, date and thumbnail. The adapter holds no
 * list of its own: the count and the row data are read from fragment.items on each call, so the
 * fragment must notify the adapter after changing that list. A tap shows an AdManager interstitial
 * and passes OpenVideoPlayer, with the row position, as the action to run.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenrevo.casttotv.tvcasting.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.ads.AdManager;
import app.streaming.cast.tv.ui.VideoListFragment;

/**
 * Rows of the video list tab; a tap opens the player through OpenVideoPlayer.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoHolder> {
    public final VideoListFragment fragment;

    public VideoListAdapter(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.streaming_item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        holder.nameView.setText(fragment.items.get(position).title);
        // Date reads dateTaken as milliseconds since the epoch; it is formatted as two-digit day
        // and month, then a four-digit year, joined by dashes.
        holder.dateView.setText(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date(fragment.items.get(position).dateTaken)));
        Glide.with(fragment.context).load(fragment.items.get(position).path).into(holder.thumbView);
        // The position is captured when the row is bound; OpenVideoPlayer receives that index, not
        // the item itself.
        holder.itemView.setOnClickListener(view -> AdManager.getInstance(fragment.activity).showInterstitial(fragment.activity, new OpenVideoPlayer(this, position), "", AdManager.VIDEO_CLICK));
    }

    @Override
    public int getItemCount() {
        return fragment.items.size();
    }

    /**
     * Keeps the three views found once per inflated row, so binding does not search the layout
     * again.
     */
    public static class VideoHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView dateView;
        public final ImageView thumbView;

        public VideoHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tvName);
            dateView = view.findViewById(R.id.tvDate);
            thumbView = view.findViewById(R.id.ivThumb);
        }
    }
}
