/*
 * Pager adapter that builds one full-page preview per status item, loading the file into the image
 * view with Glide and showing a play icon only for video extensions. Each page is inflated, added
 * to the container and returned as its own key, so destroyItem and isViewFromObject work on that
 * same view.
 */
package app.ui2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.zenrevo.casttotv.tvcasting.R;

import app.ads.MediaUtils;

import java.io.File;
import java.util.ArrayList;

public class StatusPagerAdapter extends PagerAdapter {
    public Activity activity;
    public ArrayList<StatusItem> items;

    public StatusPagerAdapter(Activity activity, ArrayList<StatusItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // Assumes the page returned by instantiateItem has a RelativeLayout root; any other root
        // type fails this cast.
        viewGroup.removeView((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // The page is inflated unattached and added by hand below, because the pager expects
        // instantiateItem itself to add the page.
        View itemView = LayoutInflater.from(this.activity).inflate(R.layout.streaming_item_preview_list, viewGroup, false);
        ImageView imageView = itemView.findViewById(R.id.imageView);
        ImageView playIcon = itemView.findViewById(R.id.iconplayer);
        // Directory paths load nothing but still get the click listener.
        if (!new File(this.items.get(position).path).isDirectory()) {
            if (!MediaUtils.extractByRegex(this.items.get(position).path, "((\\.mp4|\\.webm|\\.ogg|\\.mpK|\\.avi|\\.mkv|\\.flv|\\.mpg|\\.wmv|\\.vob|\\.ogv|\\.mov|\\.qt|\\.rm|\\.rmvb|\\.asf|\\.m4p|\\.m4v|\\.mp2|\\.mpeg|\\.mpe|\\.mpv|\\.m2v|\\.3gp|\\.f4p|\\.f4a|\\.f4b|\\.f4v)$)").isEmpty()) {
                try {
                    playIcon.setVisibility(View.VISIBLE);
                    Glide.with(this.activity).load(this.items.get(position).path).into(imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!MediaUtils.extractByRegex(this.items.get(position).path, "((\\.jpg|\\.png|\\.gif|\\.jpeg|\\.bmp)$)").isEmpty()) {
                playIcon.setVisibility(View.GONE);
                Glide.with(this.activity).load(this.items.get(position).path).into(imageView);
            }
        }
        imageView.setOnClickListener(new PreviewImageClickListener(this, position));
        viewGroup.addView(itemView);
        return itemView;
    }
}
