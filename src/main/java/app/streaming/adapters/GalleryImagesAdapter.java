/*
 * Shows an image grid in which Glide loads each row's path directly into its ImageView. Ad rows
 * instead pass their container to AdManager for a native ad, and both kinds share
 * GalleryViewHolder. A tap on an image row creates a GalleryImageClick with the adapter and the
 * position. The public listener field takes an OnItemClickListener, but nothing in this class
 * assigns or calls it.
 */
package app.streaming.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.model.GalleryImage;

import com.zenrevo.casttotv.tvcasting.R;

import java.util.List;

/**
 * Image grid. A GalleryImage whose path is "ad" in any case is a native ad row (type 0). Every other GalleryImage is
 * an image row (type 1).
 */
public class GalleryImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final List<GalleryImage> items;
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(GalleryImage tag, int i);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes whenever items shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // equalsIgnoreCase is called on path, so a null path throws NullPointerException.
        return !this.items.get(position).path.equalsIgnoreCase("ad") ? 1 : 0;
    }

    public GalleryImagesAdapter(Activity activity, List<GalleryImage> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType != 0) {
            if (viewType != 1) {
                // Only types 0 and 1 are produced above, so this null is not returned for this
                // adapter's own items.
                return null;
            }
            return new GalleryViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.streaming_item_gallery_images, viewGroup, false));
        }
        return new GalleryViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.streaming_native_ad, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GalleryViewHolder galleryViewHolder = (GalleryViewHolder) holder;
        if (getItemViewType(position) == 0) {
            AdManager.getInstance(this.activity).showNativeAd(galleryViewHolder.adContainer);
            return;
        }
        // path serves as both the ad marker and the image source. Glide gets the application
        // context, so the load follows the application's lifecycle.
        com.bumptech.glide.Glide.with(this.activity.getApplicationContext()).load(this.items.get(position).path).into(galleryViewHolder.imageView);
        galleryViewHolder.itemView.setOnClickListener(new GalleryImageClick(this, position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static class GalleryViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout adContainer;
        public ImageView imageView;

        public GalleryViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.ivGallery);
            // Both lookups run for either layout.
            this.adContainer = view.findViewById(R.id.ad_native);
        }
    }
}
