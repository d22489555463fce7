/*
 * Lists saved status items with a preview image, a play icon for videos and a save button. Each
 * bind attaches two listeners: a row tap goes through WhatsappItemClick to the full viewer, which
 * is given the separate files list, while the save button goes through WhatsappSaveClick, which
 * copies the bound model's file into downloadPath. items drives the row count and the bindings;
 * files is passed on to the viewer, with the row position used as the start index into it.
 */
package app.streaming.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.WhatsappStatusModel;

import java.io.File;
import java.util.ArrayList;

import app.databinding.DownloadItemBinding;
import app.util.AppUtils;

public class WhatsappStatusAdapter extends RecyclerView.Adapter<WhatsappStatusAdapter.WhatsappViewHolder> {
    public Activity activity;
    public LayoutInflater inflater;
    public ArrayList<WhatsappStatusModel> items;
    /**
     * OpenStatusFullView uses a row position taken from items as the start index into this list,
     * so its order must line up with items.
     */
    public ArrayList<File> files;
    /**
     * Ends with a slash so WhatsappSaveClick can append a file name directly.
     */
    public String downloadPath = AppUtils.whatsappDir + "/";

    public class WhatsappViewHolder extends RecyclerView.ViewHolder {
        public DownloadItemBinding binding;

        public WhatsappViewHolder(DownloadItemBinding downloadItemBinding) {
            super(downloadItemBinding.getRoot());
            this.binding = downloadItemBinding;
        }
    }

    public WhatsappStatusAdapter(Activity activity, ArrayList<WhatsappStatusModel> items, ArrayList<File> files) {
        this.activity = activity;
        this.items = items;
        this.files = files;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public WhatsappViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The inflater is created once from the first parent's context and reused for every later
        // row.
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(viewGroup.getContext());
        }
        return new WhatsappViewHolder(DataBindingUtil.inflate(this.inflater, R.layout.streaming_item_whatsapp_view, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(WhatsappViewHolder whatsappViewHolder, int position) {
        WhatsappStatusModel whatsappStatusModel = this.items.get(position);
        // Only ".mp4" URIs show the play icon.
        whatsappViewHolder.binding.ivPlay.setVisibility(whatsappStatusModel.getUri().toString().endsWith(".mp4") ? View.VISIBLE : View.GONE);
        // Glide loads the preview from the file path, while the play-icon check above uses the
        // URI.
        Glide.with(this.activity).load(whatsappStatusModel.getPath()).into(whatsappViewHolder.binding.pcw);
        whatsappViewHolder.itemView.setOnClickListener(new WhatsappItemClick(this, position));
        whatsappViewHolder.binding.tvDownload.setOnClickListener(new WhatsappSaveClick(this, whatsappStatusModel));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }
}
