/*
 * Shows one row per story node, reading only the first attachment. A row shows the attachment's
 * preview image, a play icon when the media typename is "Video", and a download button. The play
 * tap goes to FacebookStoryPlayClick and the download tap to FbStoryDownloadClick, and both hold
 * the adapter and the node.
 */
package app.streaming.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import com.bumptech.glide.Glide;

import app.databinding.DownloadItemBinding;

import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.Streaming_FBStoryModel.NodeModel;

import java.util.ArrayList;

public class FacebookStoryAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public ArrayList<NodeModel> nodes;

    public FacebookStoryAdapter(Activity activity, ArrayList<NodeModel> nodes) {
        this.activity = activity;
        this.nodes = nodes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new StoryViewHolder(DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.streaming_item_whatsapp_view, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StoryViewHolder storyViewHolder = (StoryViewHolder) holder;
        NodeModel nodeModel = this.nodes.get(position);
        try {
            // The typename is compared to "Video" ignoring case. An empty attachments list throws
            // IndexOutOfBoundsException, which the catch below handles.
            if (nodeModel.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().get__typename().equalsIgnoreCase("Video")) {
                storyViewHolder.binding.ivPlay.setVisibility(View.VISIBLE);
            } else {
                storyViewHolder.binding.ivPlay.setVisibility(View.GONE);
            }
            // If reading the attachment fails, the catch below skips the rest of this block and
            // clears what a recycled row kept of its earlier story. The download handler is set
            // after the try, so such a row still gets it.
            storyViewHolder.binding.ivPlay.setOnClickListener(new FacebookStoryPlayClick(this, nodeModel));
            // The preview URL is the "uri" string of the attachment's previewImage.
            Glide.with(this.activity).load(nodeModel.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().getPreviewImage().get("uri").getAsString()).thumbnail(0.2f).into(storyViewHolder.binding.pcw);
        } catch (Exception e) {
            e.printStackTrace();
            storyViewHolder.binding.ivPlay.setVisibility(View.GONE);
            Glide.with(this.activity).clear(storyViewHolder.binding.pcw);
        }
        storyViewHolder.binding.tvDownload.setOnClickListener(new FbStoryDownloadClick(this, nodeModel));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (this.nodes == null) {
            return 0;
        }
        return this.nodes.size();
    }

    public class StoryViewHolder extends RecyclerView.ViewHolder {
        public DownloadItemBinding binding;

        public StoryViewHolder(DownloadItemBinding downloadItemBinding) {
            super(downloadItemBinding.getRoot());
            this.binding = downloadItemBinding;
        }
    }
}
