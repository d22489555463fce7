/*
 * Receives the JSON answer of a stories request and feeds it to the Facebook screen's story list.
 * On a response it walks data, bucket and unified_stories, maps that object with Gson onto
 * EdgesModel, and installs a new adapter over its edge list. The loading bar is hidden first on
 * success and error alike.
 */
package app.streaming.listeners;

import android.view.View;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Facebook;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.Streaming_FBStoryModel.EdgesModel;

import app.streaming.adapters.FacebookStoryAdapter;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

/** Parses the stories response and shows it in {@link Streaming_Activity_Facebook}. */
public class FacebookStoriesListener implements JSONObjectRequestListener {
    public final Streaming_Activity_Facebook activity;
    public FacebookStoriesListener(Streaming_Activity_Facebook activity) { this.activity = activity; }

    @Override
    public void onResponse(JSONObject response) {
        System.out.println("JsonResp- " + response);
        // Hiding the bar comes before the null check, so it disappears even when no response
        // object arrives.
        activity.binding.prLoadingBar.setVisibility(View.GONE);
        if (response != null) {
            try {
                // getJSONObject throws JSONException if any of the three keys is missing. That
                // skips the adapter update and leaves the old list on screen.
                JSONObject data = response.getJSONObject("data");
                JSONObject bucket = data.getJSONObject("bucket");
                JSONObject unifiedStories = bucket.getJSONObject("unified_stories");
                // The object is turned back into a string for Gson. The anonymous TypeToken
                // subclass supplies the target type.
                EdgesModel edgesModel = new Gson().fromJson(String.valueOf(unifiedStories), new TypeToken<EdgesModel>() {
                }.getType());
                // An account with no stories gives an empty edge list, shown as an empty list.
                if (!edgesModel.getEdgeModel().isEmpty()) {
                    edgesModel.getEdgeModel().get(0).getNodeDataModel().getAttachmentsList();
                }
                // A new adapter replaces the old one on every response and is stored in the
                // activity's storyAdapter field.
                activity.storyAdapter = new FacebookStoryAdapter(activity, edgesModel.getEdgeModel());
                activity.binding.RVStories.setAdapter(activity.storyAdapter);
                activity.storyAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(ANError error) {
        // On a request error only the loading bar is hidden, and the list keeps its earlier
        // contents.
        activity.binding.prLoadingBar.setVisibility(View.GONE);
    }
}
