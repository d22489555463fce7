/*
 * Lists folders where each null entry is a native ad slot (type 0) and each non-null MediaItem is
 * a folder row (type 1). A folder row shows the title, a date built from thumb, and a count taken
 * from the item's position field. A tap goes through AdManager's interstitial call with an
 * OpenFolderVideos for that row's position.
 */
package app.streaming.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.model.MediaItem;

import com.zenrevo.casttotv.tvcasting.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public ArrayList<MediaItem> folders;

    @Override
    public int getItemCount() {
        return this.folders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks an ad slot, so null entries are expected in folders.
        if (this.folders.get(position) != null) {
            return 1;
        }
        return 0;
    }

    public FolderAdapter(Activity activity, ArrayList<MediaItem> folders) {
        this.folders = folders;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any nonzero type gets the folder layout.
        if (viewType != 0) {
            return new FolderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.streaming_item_folder, viewGroup, false));
        }
        return new NativeAdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.streaming_native_ad, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 0) {
            AdManager.getInstance(this.activity).showNativeAd(((NativeAdViewHolder) holder).adContainer);
            return;
        }
        FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
        folderViewHolder.nameView.setText(this.folders.get(position).title);
        // thumb holds a millisecond timestamp as a decimal string. It is formatted as "MMM dd,
        // yyyy" in the default locale. A non-numeric value throws NumberFormatException.
        if (this.folders.get(position).thumb != null) {
            Date date = new Date(Long.parseLong(this.folders.get(position).thumb));
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
            folderViewHolder.dateView.setText(simpleDateFormat.format(date));
        }
        // MediaItem's position field is shown as the file count. A count of 1 gives "1 file", and
        // other counts such as 0 or 5 give "0 files" and "5 files".
        if (this.folders.get(position).position == 1) {
            folderViewHolder.countView.setText(this.folders.get(position).position + " file");
        } else {
            folderViewHolder.countView.setText(this.folders.get(position).position + " files");
        }
        folderViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position counts the null ad rows as well, so it indexes folders and not a list of
                // folders only.
                AdManager.getInstance(FolderAdapter.this.activity).showInterstitial(FolderAdapter.this.activity, new OpenFolderVideos(new FolderListHost(FolderAdapter.this), position), "", AdManager.AD_PLACEMENT);
            }
        });
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        public TextView countView;
        public TextView dateView;
        public TextView nameView;

        public FolderViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.tvFolderName);
            this.countView = view.findViewById(R.id.tvFileCount);
            this.dateView = view.findViewById(R.id.tvDate);
        }
    }

    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run after super(view), so itemView is already set when this lookup
         * runs.
         */
        public LinearLayout adContainer = this.itemView.findViewById(R.id.ad_native);

        public NativeAdViewHolder(View view) {
            super(view);
        }
    }
}
