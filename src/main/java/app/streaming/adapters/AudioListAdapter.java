/*
 * Shows audio items in a RecyclerView with ad placeholder rows mixed in. The constructor copies
 * the given videos into items and adds Video objects whose path is "ad" as placeholders.
 * getItemViewType turns those placeholders into type 1 and every other item into type 0, and both
 * onCreateViewHolder and onBindViewHolder branch on that type. Audio rows show the title and a
 * duration built from dateAdded. A tap on an audio row goes through AdManager's interstitial call
 * with an OpenAudioPlayer for that row's position. Placeholder rows hand their container to
 * AdManager for a native banner.
 */
package app.streaming.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.model.Video;

import com.zenrevo.casttotv.tvcasting.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class AudioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public ArrayList<Video> items;

    @Override
    public int getItemViewType(int position) {
        // equals is called on path, so an item with a null path throws NullPointerException here.
        if (this.items.get(position).path.equals("ad")) {
            return 1;
        }
        return 0;
    }

    public AudioListAdapter(Activity activity, ArrayList<Video> videos) {
        this.activity = activity;
        this.items = new ArrayList<>();
        // With four or fewer videos, all of them are copied and one placeholder is added at the
        // end, so an empty list still yields a single ad row.
        if (videos.size() > 4) {
            // An ad placeholder before every fourth item
            for (int i = 0; i < videos.size(); i++) {
                // True only for a nonzero multiple of 4. For 9 videos, placeholders go before
                // indexes 4 and 8, giving v0..v3, ad, v4..v7, ad, v8, which is 11 items.
                if (!(i == 0 || i % 4 != 0)) {
                    Video video = new Video();
                    video.path = "ad";
                    this.items.add(video);
                }
                this.items.add(videos.get(i));
            }
            // Returning here keeps the trailing placeholder below from also being added in this
            // branch.
            return;
        }
        this.items.addAll(videos);
        Video video = new Video();
        video.path = "ad";
        this.items.add(video);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 1) {
            return new BannerAdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.streaming_native_banner_ad_list, viewGroup, false));
        }
        return new AudioViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.streaming_item_audio, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) final int position) {
        if (getItemViewType(position) == 0) {
            AudioViewHolder audioViewHolder = (AudioViewHolder) holder;
            audioViewHolder.nameView.setText(this.items.get(position).title);
            if (this.items.get(position).dateAdded == null) {
                audioViewHolder.durationView.setText("00:00");
            } else {
                // dateAdded is read as milliseconds and split into whole hours, minutes within the
                // hour and seconds within the minute. For 3,725,000 ms that is 1 h, 62 - 60 = 2
                // min and 3725 - 3720 = 5 s, shown as "01:02:05". The null case above uses the
                // shorter "00:00" form.
                audioViewHolder.durationView.setText(String.format("%02d:%02d:%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toHours(this.items.get(position).dateAdded.longValue())), Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(this.items.get(position).dateAdded.longValue()) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(this.items.get(position).dateAdded.longValue()))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(this.items.get(position).dateAdded.longValue()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(this.items.get(position).dateAdded.longValue())))}));
            }
            audioViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is an index in items, which includes the placeholders. It is not a
                    // position in the list passed to the constructor.
                    AdManager.getInstance(AudioListAdapter.this.activity).showInterstitial(AudioListAdapter.this.activity, new OpenAudioPlayer(new AudioListHost(AudioListAdapter.this), position), "", AdManager.AD_PLACEMENT);
                }
            });
            return;
        }
        // Any row that is not type 0 was created as a BannerAdViewHolder, so this cast matches
        // onCreateViewHolder.
        AdManager.getInstance(this.activity).showNativeBanner(((BannerAdViewHolder) holder).adContainer);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class AudioViewHolder extends RecyclerView.ViewHolder {
        public TextView durationView;
        public TextView nameView;

        public AudioViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.tvName);
            this.durationView = view.findViewById(R.id.tvDuration);
        }
    }

    public class BannerAdViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout adContainer;

        public BannerAdViewHolder(View view) {
            super(view);
            this.adContainer = view.findViewById(R.id.ad_native_banner);
        }
    }
}
