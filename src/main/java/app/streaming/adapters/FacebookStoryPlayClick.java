/*
 * On a tap, builds an Intent for the video player activity that carries the first attachment's HD
 * playable URL as "PathVideo". It then passes that Intent, wrapped in a StartFacebookStoryVideo
 * together with this listener, to AdManager.showInterstitial.
 */
package app.streaming.adapters;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_VideoPlayerD;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.Streaming_FBStoryModel.NodeModel;

public class FacebookStoryPlayClick implements View.OnClickListener {
    public final FacebookStoryAdapter adapter;
    public final NodeModel model;

    public FacebookStoryPlayClick(FacebookStoryAdapter adapter, NodeModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity, Streaming_Activity_VideoPlayerD.class);
        // The URL is read at tap time, not at bind time, so an attachment missing at this point
        // throws here with no catch.
        intent.putExtra("PathVideo", this.model.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().getPlayable_url_quality_hd());
        AdManager.getInstance(this.adapter.activity).showInterstitial(this.adapter.activity, new StartFacebookStoryVideo(this, intent), "", AdManager.AD_PLACEMENT);
    }
}
