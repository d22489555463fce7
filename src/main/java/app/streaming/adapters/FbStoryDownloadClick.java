package app.streaming.adapters;

import android.view.View;

import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.Streaming_FBStoryModel.NodeModel;

import app.util.AppUtils;

/**
 * Downloads the story's video, or its preview image when it is not a video.
 */
public final class FbStoryDownloadClick implements View.OnClickListener {
    public final FacebookStoryAdapter owner;
    public final NodeModel node;

    public FbStoryDownloadClick(FacebookStoryAdapter owner, NodeModel node) {
        this.owner = owner;
        this.node = node;
    }

    @Override
    public void onClick(View view) {
        // Only the first attachment is checked. A story with no attachments has nothing to save.
        if (node.getNodeDataModel().getAttachmentsList().isEmpty()) {
            AppUtils.showMessage(owner.activity, owner.activity.getString(R.string.no_media_in_story));
        } else if (node.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().get__typename().equalsIgnoreCase("Video")) {
            // Adds a millisecond timestamp so repeated saves get different names, for example
            // fbstory_1700000000000.mp4.
            AppUtils.downloadFile(node.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().getPlayable_url_quality_hd(), "/Cast To TV/Facebook/", owner.activity, "fbstory_" + System.currentTimeMillis() + ".mp4");
        } else {
            // Non-video types take the preview image's "uri" value and save it as .png.
            AppUtils.downloadFile(node.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().getPreviewImage().get("uri").getAsString(), "/Cast To TV/Facebook/", owner.activity, "fbstory_" + System.currentTimeMillis() + ".png");
        }
    }
}
