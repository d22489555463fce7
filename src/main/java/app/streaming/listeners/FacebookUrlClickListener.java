package app.streaming.listeners;

import android.util.Patterns;
import android.view.View;

import app.util.AppUtils;

import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Facebook;

import java.net.URL;

/** Validates the entered Facebook URL and starts fetching it. */
public final class FacebookUrlClickListener implements View.OnClickListener {
    public final Streaming_Activity_Facebook activity;
    public FacebookUrlClickListener(Streaming_Activity_Facebook activity) { this.activity = activity; }
    @Override
    public final void onClick(View view) {
        String url = activity.binding.etText.getText().toString();
        // The checks run in order: empty, then not matching WEB_URL, and only then the host check.
        if (url.equals("")) {
            AppUtils.showMessage(activity.context, activity.getResources().getString(R.string.enter_url));
        } else if (!Patterns.WEB_URL.matcher(url).matches()) {
            AppUtils.showMessage(activity.context, activity.getResources().getString(R.string.enter_valid_url));
        } else {
            try {
                AppUtils.prepareDownloadDir();
                // The text is read from the field again here. A value that new URL cannot parse,
                // such as one with no scheme, goes to the catch block, which asks for a valid URL.
                String host = new URL(activity.binding.etText.getText().toString()).getHost();
                // only URLs on one of the two accepted hosts are fetched
                if (host.contains(activity.facebookHost) || host.contains(activity.alternateHost)) {
                    AppUtils.showProgress(activity.context);
                    activity.new FetchUrlTask().execute(new String[]{activity.binding.etText.getText().toString()});
                    // Returning here skips the invalid URL message below.
                    return;
                }
                AppUtils.showMessage(activity.context, activity.getResources().getString(R.string.enter_valid_url));
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showMessage(activity.context, activity.getResources().getString(R.string.enter_valid_url));
            }
        }
    }
}
