/*
 * Shows a list of File objects as data-bound rows. Each row gets a Glide thumbnail loaded from the
 * file path, a play icon only for names ending in ".mp4", and a DownloadedFileClick that holds the
 * adapter and the row position.
 */
package app.streaming.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.databinding.VideoItemBinding;

import com.zenrevo.casttotv.tvcasting.R;

import java.io.File;
import java.util.ArrayList;

public class DownloadedFilesAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public ArrayList<File> files;
    /**
     * Created from the parent's context on the first onCreateViewHolder and reused for later rows.
     */
    public LayoutInflater inflater;

    public DownloadedFilesAdapter(Activity activity, ArrayList<File> files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileViewHolder fileViewHolder = (FileViewHolder) holder;
        File file = this.files.get(position);
        // Any exception while binding is caught and dropped, so the row keeps whatever it showed
        // before.
        try {
            // The check is case-sensitive, so "clip.MP4" gets no play icon.
            if (file.getName().endsWith(".mp4")) {
                fileViewHolder.binding.ivPlay.setVisibility(View.VISIBLE);
            } else {
                fileViewHolder.binding.ivPlay.setVisibility(View.GONE);
            }
            // The position is captured at bind time.
            fileViewHolder.binding.rlMain.setOnClickListener(new DownloadedFileClick(this, position));
            Glide.with(this.activity).load(file.getPath()).into(fileViewHolder.binding.pc);
        } catch (Exception unused) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(viewGroup.getContext());
        }
        return new FileViewHolder(DataBindingUtil.inflate(this.inflater, R.layout.streaming_item_file_view, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (this.files == null) {
            return 0;
        }
        return this.files.size();
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {
        public VideoItemBinding binding;

        public FileViewHolder(VideoItemBinding videoItemBinding) {
            super(videoItemBinding.getRoot());
            this.binding = videoItemBinding;
        }
    }
}
