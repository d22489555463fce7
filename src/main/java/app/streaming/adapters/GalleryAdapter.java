/*
 * Lists FileInfo entries as folder rows or native ad rows. An entry whose type is "ad" in any case
 * becomes type 0, and every other entry, including one with a null type, becomes type 1. Both
 * kinds use ImageFolderViewHolder, which looks up the folder views and the ad container together.
 * A folder row shows the Glide image from url, path as its name and size as its count, and a tap
 * on the thumbnail creates a GalleryItemClick with the position.
 */
package app.streaming.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.model.FileInfo;

import com.zenrevo.casttotv.tvcasting.R;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final List<FileInfo> folders;
    public GalleryHost listener;

    public interface GalleryHost {
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, "AD" gives 0 and a null type gives 1.
        return (this.folders.get(position).type == null || !this.folders.get(position).type.equalsIgnoreCase("ad")) ? 1 : 0;
    }

    public static class ImageFolderViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout adContainer;
        public TextView countView;
        public TextView nameView;
        public ImageView thumbnailView;

        public ImageFolderViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.tvName);
            this.countView = view.findViewById(R.id.tvCount);
            this.thumbnailView = view.findViewById(R.id.ivFolder);
            this.adContainer = view.findViewById(R.id.ad_native);
        }
    }

    public GalleryAdapter(Activity activity, List<FileInfo> folders) {
        this.activity = activity;
        this.folders = folders;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType != 0) {
            if (viewType != 1) {
                // getItemViewType only returns 0 or 1, so this branch is not reached by this
                // adapter's own types.
                return null;
            }
            return new ImageFolderViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.streaming_item_image_folder, viewGroup, false));
        }
        return new ImageFolderViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.streaming_native_ad, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageFolderViewHolder imageFolderViewHolder = (ImageFolderViewHolder) holder;
        if (getItemViewType(position) == 0) {
            AdManager.getInstance(this.activity).showNativeAd(imageFolderViewHolder.adContainer);
            return;
        }
        // Glide is given the application context, so the load follows the application's lifecycle
        // rather than the activity's.
        com.bumptech.glide.Glide.with(this.activity.getApplicationContext()).load(this.folders.get(position).url).into(imageFolderViewHolder.thumbnailView);
        imageFolderViewHolder.nameView.setText(this.folders.get(position).path);
        imageFolderViewHolder.countView.setText(this.folders.get(position).size);
        // Only the thumbnail is clickable, not the whole row. The position is captured at bind
        // time.
        imageFolderViewHolder.thumbnailView.setOnClickListener(new GalleryItemClick(this, position));
    }

    @Override
    public int getItemCount() {
        return this.folders.size();
    }
}
