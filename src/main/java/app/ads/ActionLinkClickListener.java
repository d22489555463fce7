package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class ActionLinkClickListener implements View.OnClickListener {

    public final NativeAdInfo linkSource;

    public ActionLinkClickListener(AdManager owner, NativeAdInfo linkSource) {
        this.linkSource = linkSource;
    }

    @Override
    public void onClick(View v) {
        String link = linkSource.link;
        if (link.contains("http")) {
            Uri webpage = Uri.parse(link);
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            AdManager.activity.startActivity(intent);
        }else {
            // If no app can handle the market intent, the exception is logged here and the tap
            // does nothing.
            try {
                AdManager.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + link)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
