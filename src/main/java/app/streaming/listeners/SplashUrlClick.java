package app.streaming.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The splash's update and install button: opens the link, a URL or else a store package id.
 */
public class SplashUrlClick implements View.OnClickListener {
    public final Activity activity;
    public final String link;

    public SplashUrlClick(Activity activity, String link) {
        this.activity = activity;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        Uri uri = link.contains("http") ? Uri.parse(link) : Uri.parse("market://details?id=" + link);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
