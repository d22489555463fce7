package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class ShareLinkClickListener implements View.OnClickListener {

    public final NativeAdInfo info;

    public ShareLinkClickListener(AdManager manager, NativeAdInfo info) {
        this.info = info;
    }


    @Override
    public void onClick(View view) {
        // The link is read at click time and must be non-null.
        String link = info.link;
        if (link.contains("http")) {
            Uri uri = Uri.parse(link);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Started from the application context, so it needs a task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AdManager.appContext.startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + link));
            // The market branch also starts from the application context, so it needs the same
            // new-task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AdManager.appContext.startActivity(intent);
        }
    }
}
