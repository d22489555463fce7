package app.streaming.listeners;

import android.util.Patterns;
import android.view.View;

import app.util.AppUtils;

import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Twitter;

import java.net.URL;

/**
 * Handles the URL button on the Twitter screen: validates the typed text and passes a numeric
 * status id to the activity's video download.
 */
public final class TwitterLinkClick implements View.OnClickListener {
    public final Streaming_Activity_Twitter activity;

    public TwitterLinkClick(Streaming_Activity_Twitter twitterActivity) {
        activity = twitterActivity;
    }

    @Override
    public final void onClick(View view) {
        String url = activity.binding.etText.getText().toString();
        // An empty field shows the "enter URL" toast; text that is not a web URL shows the "enter
        // valid URL" toast instead.
        if (url.equals("")) {
            AppUtils.showMessage(activity.activity, activity.getResources().getString(R.string.enter_url));
        } else if (Patterns.WEB_URL.matcher(url).matches()) {
            AppUtils.showProgress(activity.activity);
            try {
                AppUtils.hideProgress();
                // The host check is a substring match, so any host containing "twitter.com" is
                // accepted; other valid URLs fall through to the "enter URL" toast.
                if (new URL(activity.binding.etText.getText().toString()).getHost().contains("twitter.com")) {
                    String loadedUrl = activity.binding.etText.getText().toString();
                    // Stays null when the path has fewer than six segments or the segment is not a
                    // number, and then nothing is downloaded and the "enter valid URL" toast shows.
                    Long twitterId = null;
                    try {
                        // the status id is the sixth path segment, without any query part
                        twitterId = Long.parseLong(loadedUrl.split("\\/")[5].split("\\?")[0]);
                    } catch (Exception e) {
                    }
                    if (twitterId != null) {
                        activity.downloadTwitterVideo(String.valueOf(twitterId));
                        return;
                    }
                    AppUtils.showMessage(activity.activity, activity.getResources().getString(R.string.enter_valid_url));
                    return;
                }
                AppUtils.showMessage(activity.activity, activity.getResources().getString(R.string.enter_url));
            } catch (Exception e) {
                // A link that does not parse, such as one with no scheme, asks for a valid URL.
                e.printStackTrace();
                AppUtils.showMessage(activity.activity, activity.getResources().getString(R.string.enter_valid_url));
            }
        } else {
            AppUtils.showMessage(activity.activity, activity.getResources().getString(R.string.enter_valid_url));
        }
    }
}
