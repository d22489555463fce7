/*
 * Builds the player intent for a story item, but does not start it here: it wraps the intent in
 * StartStoryVideo and passes that to AdManager's interstitial call.
 */
package app.streaming.adapters;

import android.content.Intent;
import android.view.View;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_VideoPlayerD;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.Streaming_InstaStory.ItemModel;

import app.ads.AdManager;

public class StoryPlayClick implements View.OnClickListener {

    public final StoriesAdapter adapter;
    public final ItemModel item;

    public StoryPlayClick(StoriesAdapter adapter, ItemModel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, Streaming_Activity_VideoPlayerD.class);
        // The first video version's URL goes under the "PathVideo" extra, so the item needs at
        // least one video version.
        intent.putExtra("PathVideo", item.getVideo_versions().get(0).getUrl());
        AdManager.getInstance(adapter.activity).showInterstitial(adapter.activity, new StartStoryVideo(this,intent), "", AdManager.adMode);
    }
}
