package app.ui2;

import android.view.View;

import app.ads.AdManager;
import app.ads.MediaUtils;

/**
 * Tapping a video page hands its path to the status player (MediaUtils.lastMessage) and opens it
 * after the interstitial; image pages stay as they are.
 */
public final class PreviewImageClickListener implements View.OnClickListener {
    public final StatusPagerAdapter adapter;
    public final int position;

    public PreviewImageClickListener(StatusPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // position is fixed when the page is built, so items must not shrink under it.
        String path = adapter.items.get(position).path;
        // The extension must end the path; other files do nothing on tap.
        if (!MediaUtils.extractByRegex(path, "((\\.mp4|\\.webm|\\.ogg|\\.mpK|\\.avi|\\.mkv|\\.flv|\\.mpg|\\.wmv|\\.vob|\\.ogv|\\.mov|\\.qt|\\.rm|\\.rmvb|\\.asf|\\.m4p|\\.m4v|\\.mp2|\\.mpeg|\\.mpe|\\.mpv|\\.m2v|\\.3gp|\\.f4p|\\.f4a|\\.f4b|\\.f4v)$)").isEmpty()) {
            // Set before the ad, so the path is in place whenever the callback runs.
            MediaUtils.lastMessage = path;
            AdManager.getInstance(adapter.activity).showInterstitial(adapter.activity, new OpenPlayerCallback(adapter), "", AdManager.clickAdType);
        }
    }
}
