package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the ad link: values containing "http" are opened as URLs, anything else as a store package
 * id.
 */
public class ShareLinkClickListener implements View.OnClickListener {

    public final NativeAdInfo info;

    public ShareLinkClickListener(AdManager manager, NativeAdInfo info) {
        this.info = info;
    }


    @Override
    public void onClick(View view) {
        String refferUrl = info.link;
        // "contains" matches "http" anywhere, so "https" links take the first branch too.
        if (refferUrl.contains("http")) {
            Uri uri = Uri.parse(refferUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Starting from an application context may need a new-task flag on some versions.
            AdManager.appContext.startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + refferUrl));
            AdManager.appContext.startActivity(intent);
        }
    }
}
