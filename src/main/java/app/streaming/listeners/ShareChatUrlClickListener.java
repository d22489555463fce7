/*
 * Checks the link typed on the ShareChat screen in three steps before fetching it: it must not be
 * empty, must match the platform's web URL pattern and must have a host containing "sharechat".
 * Only then does it show a progress indicator and run the activity's FetchUrlTask on the text.
 * Each failed step shows a message instead.
 */
package app.streaming.listeners;

import android.util.Patterns;
import android.view.View;

import app.util.AppUtils;

import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_ShareChat;

import java.net.URL;

/** Validates the entered ShareChat URL and starts fetching it. */
public final class ShareChatUrlClickListener implements View.OnClickListener {
    public final Streaming_Activity_ShareChat activity;
    public ShareChatUrlClickListener(Streaming_Activity_ShareChat activity) { this.activity = activity; }
    @Override
    public final void onClick(View view) {
        String url = activity.binding.etText.getText().toString();
        // Empty text gets the enter-url prompt, and text failing Patterns.WEB_URL gets the
        // valid-url prompt.
        if (url.equals("")) {
            AppUtils.showMessage(activity.context, activity.getResources().getString(R.string.enter_url));
        } else if (!Patterns.WEB_URL.matcher(url).matches()) {
            AppUtils.showMessage(activity.context, activity.getResources().getString(R.string.enter_valid_url));
        } else {
            try {
                // The download folder is prepared before the host check, so this runs even for
                // links that are then rejected.
                AppUtils.prepareDownloadDir();
                if (new URL(activity.binding.etText.getText().toString()).getHost().contains("sharechat")) {
                    AppUtils.showProgress(activity.context);
                    activity.new FetchUrlTask().execute(new String[]{activity.binding.etText.getText().toString()});
                    // return skips the message meant for a rejected host.
                    return;
                }
                AppUtils.showMessage(activity.context, activity.getResources().getString(R.string.enter_url));
            } catch (Exception e) {
                // A link that does not parse, such as one with no scheme, asks for a valid URL.
                e.printStackTrace();
                AppUtils.showMessage(activity.context, activity.getResources().getString(R.string.enter_valid_url));
            }
        }
    }
}
