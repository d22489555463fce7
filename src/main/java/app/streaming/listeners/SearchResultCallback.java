package app.streaming.listeners;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Search;

import app.base.model.VideoLink;
import app.base.model.FoundVideos;
import app.base.net.VideoUrlFetcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Receives fetched key/value results for the search screen, but only when enabled is true.
 */
public class SearchResultCallback implements VideoUrlFetcher.FetchCallback {

    public final Streaming_Activity_Search search;
    public final boolean enabled;

    public SearchResultCallback(Streaming_Activity_Search search, boolean enabled) {
        this.search = search;
        this.enabled = enabled;
    }

    @Override
    public void onFetched(HashMap<String, String> hashMap, String detail, String extra) {
        // A disabled callback, a null map or an empty map leaves the screen untouched.
        if (!enabled || hashMap == null || hashMap.isEmpty()) {
            return;
        }
        // UI changes go through runOnUiThread because the fetch callback may arrive off the main
        // thread.
        search.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                search.videosButton.setSelected(true);
                search.showVideosButton();
                search.goButton.setSelected(true);
            }
        });
        // Replaces any earlier record on the search screen with a fresh one.
        search.foundVideos = new FoundVideos();
        FoundVideos foundVideos = search.foundVideos;
        long currentTimeMillis = System.currentTimeMillis();
        Objects.requireNonNull( foundVideos );
        ArrayList<VideoLink> videoLinks = new ArrayList();
        // Keys and values are copied from the same unmodified HashMap, so index i in each list
        // belongs to the same entry.
        ArrayList keys = new ArrayList( hashMap.keySet() );
        ArrayList values = new ArrayList( hashMap.values() );
        // One VideoLink is made per pair, for example 3 entries for 3 pairs: the label and its link.
        for (int i = 0; i < hashMap.size(); i++) {
            String key = (String) keys.get( i );
            String value = (String) values.get( i );
            videoLinks.add( new VideoLink(key, value) );
        }
        foundVideos.time = currentTimeMillis;
        foundVideos.title = detail;
        foundVideos.entries = videoLinks;
        Objects.requireNonNull( search.foundVideos );
    }
}
