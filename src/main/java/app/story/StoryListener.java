/*
 * Callback for taps on story items: one method receives a tray entry, the other a node entry, each
 * with its list position.
 */
package app.story;

import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.Streaming_FBStoryModel.NodeModel;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.Streaming_InstaStory.TrayModel;

public interface StoryListener {
    void onTrayClicked(int pos, TrayModel trayModel);

    void onNodeClicked(int pos, NodeModel nodeModel);
}
