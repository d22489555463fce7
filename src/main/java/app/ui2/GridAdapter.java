/*
 * Grid adapter that shows status media as square cells, marks video files with a play icon and
 * tracks multi-selection through checkboxes. Each checkbox change writes the item's selected flag,
 * then rebuilds the host's selected list from those flags across all items and updates the host's
 * select-all box and action bar. Tapping a cell packs the whole list and the position into a
 * preview intent, which OpenPreviewCallback starts once the ad manager's interstitial step
 * finishes.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_Whatsapp11.Streaming_Activity_Preview;

import app.ads.AdManager;
import app.ads.MediaUtils;

import java.util.ArrayList;
import java.util.List;

public class GridAdapter extends BaseAdapter {
    public Activity activity;
    public List<StatusItem> items;
    public LayoutInflater inflater;
    public SelectionListener listener;
    public int screenWidth;

    public GridAdapter(Activity activity, List<StatusItem> items, SelectionListener listener) {
        this.activity = activity;
        this.items = items;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        this.listener = listener;
    }

    public int getCount() {
        return this.items.size();
    }

    /**
     * Returns the position itself, boxed, rather than the StatusItem at that position.
     */
    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup viewGroup) {
        View itemView = this.inflater.inflate(R.layout.streaming_item_recent, null);
        ImageView playIcon = itemView.findViewById(R.id.play);
        // The play icon shows when extracting the video-extension pattern from the path returns
        // non-empty text, so only paths ending in one of the listed extensions count as video.
        if (!MediaUtils.extractByRegex(this.items.get(position).path, "((\\.mp4|\\.webm|\\.ogg|\\.mpK|\\.avi|\\.mkv|\\.flv|\\.mpg|\\.wmv|\\.vob|\\.ogv|\\.mov|\\.qt|\\.rm|\\.rmvb|\\.asf|\\.m4p|\\.m4v|\\.mp2|\\.mpeg|\\.mpe|\\.mpv|\\.m2v|\\.3gp|\\.f4p|\\.f4a|\\.f4b|\\.f4v)$)").isEmpty()) {
            playIcon.setVisibility(View.VISIBLE);
        } else {
            playIcon.setVisibility(View.GONE);
        }
        // Cell size scaled from a 320px cell on a 1080px-wide screen
        int cellSize = (this.screenWidth * 320) / 1080;
        // For example, a 720px-wide screen gives 720*320/1080 = 213px, because integer division
        // truncates.
        itemView.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
        Glide.with(this.activity).load(this.items.get(position).path).into((ImageView) itemView.findViewById(R.id.gridImage));
        CheckBox checkBox = itemView.findViewById(R.id.checkbox);
        // The handler is attached before the checkbox state is restored below, so restoring a
        // checked item also runs it and refreshes the host.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                GridAdapter.this.items.get(position).selected = isChecked;
                if (GridAdapter.this.listener != null) {
                    // The listener must also be a SelectionHost, or this cast throws.
                    SelectionHost host = (SelectionHost) GridAdapter.this.listener;
                    // The list is rebuilt from every item's flag instead of being updated one item
                    // at a time, so repeated events cannot leave duplicates.
                    host.selectedItems.clear();
                    for (StatusItem item : GridAdapter.this.items) {
                        if (item.selected) {
                            host.selectedItems.add(item);
                        }
                    }
                    // Select all is checked only when the counts match; a partial selection clears it.
                    host.selectAllBox.setChecked(host.selectedItems.size() == host.allItems.size());
                    if (!host.selectedItems.isEmpty()) {
                        host.actionLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    // This is reached only when nothing is selected. If allItems is also empty,
                    // the size check above would have checked select-all (0 == 0), so it is
                    // cleared here.
                    host.selectAllBox.setChecked(false);
                    host.actionLayout.setVisibility(View.GONE);
                }
            }
        });
        // setChecked fires the handler only when the state actually changes.
        if (this.items.get(position).selected) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(GridAdapter.this.activity, Streaming_Activity_Preview.class);
                // The cast requires items to be an ArrayList of Parcelable StatusItem objects.
                intent.putParcelableArrayListExtra("images", (ArrayList) GridAdapter.this.items);
                intent.putExtra("position", position);
                intent.putExtra("statusdownload", "");
                // The preview opens only when the ad manager completes the click action through
                // OpenPreviewCallback, not directly here.
                AdManager.getInstance(GridAdapter.this.activity).showInterstitial(GridAdapter.this.activity, new OpenPreviewCallback(GridAdapter.this, intent), "", AdManager.interstitialMode);
            }
        });
        return itemView;
    }

    /**
     * Marker type with no methods; the checkbox handler casts implementations to SelectionHost.
     */
    public interface SelectionListener {
    }
}
