package app.streaming.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.Streaming_InstaStory.TrayModel;

import java.util.ArrayList;

import app.databinding.StoryItemBinding;
import app.story.StoryListener;

public class TrayAdapter extends RecyclerView.Adapter<TrayAdapter.TrayViewHolder> {
    public StoryListener clickHandler;
    public Context context;
    public ArrayList<TrayModel> items;

    public class TrayViewHolder extends RecyclerView.ViewHolder {
        public StoryItemBinding binding;

        public TrayViewHolder(StoryItemBinding storyItemBinding) {
            super(storyItemBinding.c);
            this.binding = storyItemBinding;
        }
    }

    public TrayAdapter(Context context, ArrayList<TrayModel> arrayList, StoryListener storyListener) {
        this.context = context;
        this.items = arrayList;
        this.clickHandler = storyListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public TrayViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The layout is inflated with attach set to false; RecyclerView attaches the row itself.
        return new TrayViewHolder((StoryItemBinding) e.l.d_2.c(LayoutInflater.from(viewGroup.getContext()), R.layout.streaming_item_user_list, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(TrayViewHolder trayViewHolder, int i) {
        trayViewHolder.binding.realNameText.setText(this.items.get(i).getUser().getFull_name());
        // Loads the profile picture with a 0.2 thumbnail multiplier, shown first at a fifth of
        // full size.
        f.e.a.b.e(this.context).l(this.items.get(i).getUser().getProfile_pic_url()).H(0.2f).D(trayViewHolder.binding.storyImage);
        // Binds the position as it is at bind time. Rows whose list position changes without a
        // rebind keep the old index.
        trayViewHolder.binding.mainLayout.setOnClickListener(new TrayItemClickListener(this, i));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        ArrayList<TrayModel> arrayList = this.items;
        // A null list counts as empty instead of throwing.
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }
}
