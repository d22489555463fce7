/*
 * Validates the link typed on the Instagram screen before fetching it. The text is checked in
 * order, first for emptiness and then against Patterns.WEB_URL, with a toast for each failure.
 * Only a link that passes both creates the download folders and goes to fetchPost.
 */
package app.streaming.listeners;

import android.util.Patterns;
import android.view.View;

import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Instagram;

import app.util.AppUtils;

/**
 * The download button of the Instagram screen: checks the typed link and fetches the post.
 */
public final class InstagramUrlClick implements View.OnClickListener {
    public final Streaming_Activity_Instagram activity;

    public InstagramUrlClick(Streaming_Activity_Instagram activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String url = activity.binding.etText.getText().toString();
        // Only the exact empty string is caught here; a string of spaces is not empty and falls
        // through to the URL pattern check.
        if (url.equals("")) {
            AppUtils.showMessage(activity, activity.getResources().getString(R.string.enter_url));
        } else if (!Patterns.WEB_URL.matcher(url).matches()) {
            AppUtils.showMessage(activity, activity.getResources().getString(R.string.enter_valid_url));
        } else {
            AppUtils.prepareDownloadDir();
            activity.fetchPost(url);
        }
    }
}
