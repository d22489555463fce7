/*
 * Binds a list of story items to data-bound rows, loading the thumbnail from the first image
 * candidate with Glide. A play icon is shown only for media type 2. Each bind installs new click
 * listeners holding that row's item: StoryPlayClick starts playback and StoryDownloadClick saves
 * the file.
 */
package app.streaming.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import com.bumptech.glide.Glide;

import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.Streaming_InstaStory.ItemModel;

import app.databinding.DownloadItemBinding;

import java.util.ArrayList;

public class StoriesAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public ArrayList<ItemModel> items;


    public StoriesAdapter(Activity activity, ArrayList<ItemModel> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding class is generated from the layout, and attachToRoot is false because
        // RecyclerView attaches the row itself.
        return new StoryViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.streaming_item_whatsapp_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StoryViewHolder storyViewHolder = (StoryViewHolder) holder;
        ItemModel itemModel = items.get(position);
        // The chained getters can throw, for example on an empty candidate list. The exception is
        // only logged, so the row is left without an image, and the listeners below are still set.
        try {
            // media type 2 is a video: show the play button
            if (itemModel.getMedia_type() == 2) {
                storyViewHolder.binding.ivPlay.setVisibility(View.VISIBLE);
            } else {
                storyViewHolder.binding.ivPlay.setVisibility(View.GONE);
            }
            Glide.with(activity).load(itemModel.getImage_versions2().getCandidates().get(0).getUrl()).into(storyViewHolder.binding.pcw);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Listeners are replaced on every bind, so a recycled holder always acts on the item it
        // currently shows.
        storyViewHolder.binding.ivPlay.setOnClickListener(new StoryPlayClick(this, itemModel));
        storyViewHolder.binding.tvDownload.setOnClickListener(new StoryDownloadClick(this, itemModel));

    }

    @Override
    public int getItemCount() {
        int size = 0;
        // A null list produces zero rows instead of a NullPointerException.
        if (items == null) {
            return 0;
        } else {
            size = this.items.size();
        }
        return size;
    }

    /**
     * Holds the generated binding so onBindViewHolder can reach ivPlay, pcw and tvDownload without
     * calling findViewById.
     */
    public class StoryViewHolder extends RecyclerView.ViewHolder {
        public DownloadItemBinding binding;

        public StoryViewHolder(DownloadItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
