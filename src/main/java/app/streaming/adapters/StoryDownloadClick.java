/*
 * Saves a story item into "/Cast To TV/Insta/" through AppUtils.downloadFile, using the first
 * video version for media type 2 and the first image candidate for any other type.
 */
package app.streaming.adapters;

import android.view.View;

import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.Streaming_InstaStory.ItemModel;

import app.util.AppUtils;

public class StoryDownloadClick implements View.OnClickListener {

    public final StoriesAdapter adapter;
    public final ItemModel item;

    public StoryDownloadClick(StoriesAdapter adapter, ItemModel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // media type 2 is a video, anything else is saved as an image
        if (item.getMedia_type() == 2) {
            // The file name comes from the item id, so id 123 gives "story_123.mp4" here and
            // "story_123.png" in the image branch.
            AppUtils.downloadFile(item.getVideo_versions().get(0).getUrl(),
                    "/Cast To TV/Insta/",
                    adapter.activity,
                    "story_" + item.getId() + ".mp4");
        } else {
            AppUtils.downloadFile(item.getImage_versions2().getCandidates().get(0).getUrl(),
                    "/Cast To TV/Insta/",
                    adapter.activity,
                    "story_" + item.getId() + ".png");
        }
    }
}
