package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Same web-or-store routing as the other link listeners. ActivityNotFoundException is not caught
 * here.
 */
public class MenuLinkClickListener implements View.OnClickListener {

    public final NativeAdInfo linkSource;

    public MenuLinkClickListener(AdManager owner, NativeAdInfo linkSource) {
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
            AdManager.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + link)));
        }
    }
}
