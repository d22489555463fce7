/*
 * Binds each NodeModel into a row through StoryItemBinding, reading the owner's name and picture
 * URI from Gson JSON objects on the node. storyListener is only stored here, and
 * FacebookOwnerClick receives the adapter itself along with the position.
 */
package app.streaming.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.JsonElement;

import app.databinding.StoryItemBinding;
import app.story.StoryListener;

import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.Streaming_FBStoryModel.NodeModel;

import java.util.ArrayList;

/**
 * One row per story owner, showing the owner's name and profile picture. A click is routed through
 * FacebookOwnerClick with the row position.
 */
public class FacebookOwnerAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<NodeModel> nodes;
    public StoryListener storyListener;

    public FacebookOwnerAdapter(Context context, ArrayList<NodeModel> nodes, StoryListener storyListener) {
        this.context = context;
        this.nodes = nodes;
        this.storyListener = storyListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new UserViewHolder(DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.streaming_item_user_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserViewHolder userViewHolder = (UserViewHolder) holder;
        // The name comes from story_bucket_owner's "name". Gson's get returns null for a missing
        // key, so getAsString then throws, and nothing here catches it.
        userViewHolder.binding.realName.setText(this.nodes.get(position).getNodeDataModel().getStory_bucket_owner().get("name").getAsString());
        RequestManager requestManager = Glide.with(this.context);
        // The picture comes from owner, a different object from story_bucket_owner. It is expected
        // to have the shape profile_picture.uri with a string value.
        JsonElement pictureNode = this.nodes.get(position).getNodeDataModel().getOwner().get("profile_picture");
        // thumbnail(0.2f) has Glide show a copy at 20% size while the full image loads.
        requestManager.load(pictureNode.getAsJsonObject().get("uri").getAsString()).thumbnail(0.2f).into(userViewHolder.binding.storyPc);
        userViewHolder.binding.Hoverablecard.setOnClickListener(new FacebookOwnerClick(this, position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (this.nodes == null) {
            return 0;
        }
        return this.nodes.size();
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        public StoryItemBinding binding;

        public UserViewHolder(StoryItemBinding storyItemBinding) {
            super(storyItemBinding.getRoot());
            this.binding = storyItemBinding;
        }
    }
}
