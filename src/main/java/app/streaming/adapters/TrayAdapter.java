/*
 * Binds a list of TrayModel entries to story rows: each row shows the user's full name and profile
 * picture, and its card gets a TrayItemClickListener that reports the tap to the StoryListener.
 * The adapter keeps the list reference it was given rather than a copy of its own, so code that
 * changes that list must notify the adapter for RecyclerView to redraw.
 */
package app.streaming.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import com.bumptech.glide.Glide;

import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.Streaming_InstaStory.TrayModel;

import java.util.ArrayList;

import app.databinding.StoryItemBinding;
import app.story.StoryListener;

public class TrayAdapter extends RecyclerView.Adapter<TrayAdapter.TrayViewHolder> {
    /**
     * Receives onTrayClicked callbacks through TrayItemClickListener, which reads this field at
     * click time.
     */
    public StoryListener clickHandler;
    public Context context;
    public ArrayList<TrayModel> items;

    public class TrayViewHolder extends RecyclerView.ViewHolder {
        public StoryItemBinding binding;

        public TrayViewHolder(StoryItemBinding storyItemBinding) {
            super(storyItemBinding.getRoot());
            this.binding = storyItemBinding;
        }
    }

    public TrayAdapter(Context context, ArrayList<TrayModel> items, StoryListener storyListener) {
        this.context = context;
        this.items = items;
        this.clickHandler = storyListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public TrayViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated through data binding without attaching to the parent, because RecyclerView
        // attaches rows itself.
        return new TrayViewHolder(DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.streaming_item_user_list, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(TrayViewHolder trayViewHolder, int position) {
        trayViewHolder.binding.realName.setText(this.items.get(position).getUser().getFull_name());
        // thumbnail(0.2f) makes Glide show a copy at a fifth of the full size first, while the
        // full picture loads.
        Glide.with(this.context).load(this.items.get(position).getUser().getProfile_pic_url()).thumbnail(0.2f).into(trayViewHolder.binding.storyPc);
        trayViewHolder.binding.Hoverablecard.setOnClickListener(new TrayItemClickListener(this, position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be set on the list before data arrives.
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }
}
