/*
 * Checks the URL typed on the TikTok screen and starts a download only when it is a web URL
 * containing "tiktok". Any other input gets a message instead.
 */
package app.streaming.listeners;

import android.util.Patterns;
import android.view.View;

import app.util.AppUtils;

import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_TikTok;

public final class TikTokUrlClickListener implements View.OnClickListener {
    public final Streaming_Activity_TikTok tikTok;
    public TikTokUrlClickListener(Streaming_Activity_TikTok tikTok) {
        this.tikTok = tikTok;
    }

    @Override
    public final void onClick(View v) {
            String url = tikTok.binding.etText.getText().toString();
            // An empty field gets the enter-URL message, and text that fails Patterns.WEB_URL gets
            // the enter-valid-URL message.
            if (url.equals("")) {
                AppUtils.showMessage(tikTok.activity, tikTok.getResources().getString(R.string.enter_url));
            } else if (Patterns.WEB_URL.matcher(url).matches()) {
                try {
                    AppUtils.prepareDownloadDir();
                    // The field is read again here instead of using url. A web URL without
                    // "tiktok", such as one for another site, falls through to the plain message.
                    if (tikTok.binding.etText.getText().toString().contains("tiktok")) {
                        AppUtils.showProgress(tikTok.activity);
                        tikTok.downloadTikTokVideo(tikTok.binding.etText.getText().toString());
                        return;
                    }
                    AppUtils.showMessage(tikTok.activity, "Enter Valid Url");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                AppUtils.showMessage(tikTok.activity, tikTok.getResources().getString(R.string.enter_valid_url));
            }
    }
}
