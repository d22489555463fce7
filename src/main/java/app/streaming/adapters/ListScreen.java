package app.streaming.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.StoryItemBinding;
import app.story.StoryListener;

import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.Streaming_FBStoryModel.NodeModel;

import java.util.ArrayList;

/**
 * One row per story owner, showing the owner's name and profile picture. A click is routed through
 * ListItemClick with the row position.
 */
public class ListScreen extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<NodeModel> nodes;
    public StoryListener storyListener;

    public ListScreen(Context context, ArrayList<NodeModel> arrayList, StoryListener storyListener) {
        this.context = context;
        this.nodes = arrayList;
        this.storyListener = storyListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new UserViewHolder((StoryItemBinding) e.l.d_2.c(LayoutInflater.from(viewGroup.getContext()), R.layout.streaming_item_user_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        UserViewHolder userViewHolder = (UserViewHolder) holder;
        userViewHolder.binding.realNameText.setText(this.nodes.get(i).getNodeDataModel().getStory_bucket_owner().d("name").c());
        f.e.a.i_2 requestManager = f.e.a.b.e(this.context);
        f.g.e.a0.s.e_2 pictureNode = this.nodes.get(i).getNodeDataModel().getOwner().a.c("profile_picture");
        requestManager.l(((f.g.e.q) (pictureNode != null ? pictureNode.i : null)).d("uri").c()).H(0.2f).D(userViewHolder.binding.storyImage);
        // The position is fixed when the row is bound, so the adapter must be notified whenever
        // nodes changes, or clicks map to the wrong entry.
        userViewHolder.binding.mainLayout.setOnClickListener(new ListItemClick(this, i));
    }

    @Override
    public int getItemCount() {
        ArrayList<NodeModel> arrayList = this.nodes;
        // A null list counts as empty.
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        public StoryItemBinding binding;

        public UserViewHolder(StoryItemBinding storyItemBinding) {
            super(storyItemBinding.c);
            this.binding = storyItemBinding;
        }
    }
}
