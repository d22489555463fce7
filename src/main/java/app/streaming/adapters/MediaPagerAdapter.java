/*
 * Shows a list of local media files in a ViewPager, one page per file, with the image loaded by
 * Glide and play, share and delete buttons. Deleting a file calls back into the downloader
 * activity's removeImage with the page position. getItemPosition returns POSITION_NONE, so every
 * page is rebuilt on the next data-set change. Page state is never saved: saveState returns null
 * and restoreState ignores its input.
 */
package app.streaming.adapters;

import android.app.Activity;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_FullViewDownloader;

import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

public class MediaPagerAdapter extends PagerAdapter {
    public Activity activity;
    public ArrayList<File> files;
    public LayoutInflater inflater;
    public Streaming_Activity_FullViewDownloader downloader;

    public MediaPagerAdapter(Activity activity, ArrayList<File> files, Streaming_Activity_FullViewDownloader downloader) {
        this.activity = activity;
        this.files = files;
        this.downloader = downloader;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return this.files.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, final int position) {
        // Inflated with attachToRoot false because the page is added to the container explicitly
        // below.
        View page = this.inflater.inflate(R.layout.streaming_item_slidingimages, viewGroup, false);
        ImageView imageView = page.findViewById(R.id.im_fullViewImage);
        ImageView playButton = page.findViewById(R.id.im_vpPlay);
        ImageView shareButton = page.findViewById(R.id.im_share);
        ImageView deleteButton = page.findViewById(R.id.im_delete);

        Glide.with(this.activity).load(this.files.get(position).getPath()).into(imageView);

        // The child index does not matter to the pager, which finds pages through
        // isViewFromObject.
        viewGroup.addView(page, 0);

        // Only a ".mp4" suffix counts as video, compared case-sensitively.
        if (this.files.get(position).getName().endsWith(".mp4")) {
            playButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.GONE);
        }
        // The listener is attached even when the button is hidden; a GONE view receives no clicks.
        playButton.setOnClickListener(new VideoPlayerClick(this, position));
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured when the page is created. The list entry is removed only if
                // the file was actually deleted from disk, so a file that is already missing
                // leaves its page in place.
                if (MediaPagerAdapter.this.files.get(position).delete()) {
                    MediaPagerAdapter.this.downloader.removeImage(position);
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same suffix test as the play button.
                if (MediaPagerAdapter.this.files.get(position).getName().endsWith(".mp4")) {
                    // The boolean passed to shareFile is true for ".mp4" files and false for
                    // everything else.
                    AppUtils.shareFile(MediaPagerAdapter.this.activity, MediaPagerAdapter.this.files.get(position).getPath(), true);
                } else {
                    AppUtils.shareFile(MediaPagerAdapter.this.activity, MediaPagerAdapter.this.files.get(position).getPath(), false);
                }
            }
        });
        return page;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // object is the page View that instantiateItem returned.
        viewGroup.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This matches because instantiateItem returns the page view itself as the key.
        return view.equals(object);
    }

    // POSITION_NONE makes the pager rebuild its pages whenever the data changes
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
