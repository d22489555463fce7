/*
 * Static helpers that open the configured web page in a Chrome custom tab, falling back to a plain
 * browser intent, and play a short press-scale animation. The class also holds shared folder image
 * and video lists.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.zenrevo.casttotv.tvcasting.R;

import app.ads.AdManager;
import app.media.model.VideoItem;
import app.model.GalleryImage;

import java.util.ArrayList;

public class CustomTabHelper {
    /**
     * This list starts null while the video list starts empty, so readers must handle both.
     */
    public static ArrayList<GalleryImage> folderImages = null;
    public static ArrayList<VideoItem> folderVideos = new ArrayList<>();
    public static Interpolator interpolator = new OvershootInterpolator();

    public static void openCustomTab(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Bundle bundle = new Bundle();
        // The presence of the EXTRA_SESSION key, even with a null binder, marks the intent as a
        // custom-tab request.
        bundle.putBinder(CustomTabsIntent.EXTRA_SESSION, null);
        intent.putExtras(bundle);
        intent.putExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, ContextCompat.getColor(context, R.color.main_theme_color));
        // When the configured URL is empty, nothing is opened.
        if (!AdManager.customTabUrl.equals("")) {
            intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true);
            Uri uri = Uri.parse(AdManager.customTabUrl);
            try {
                intent.setPackage("com.android.chrome");
                intent.setData(uri);
                ContextCompat.startActivity(context, intent, null);
            } catch (Exception e) {
                e.printStackTrace();
                // Chrome missing or failed: open with any browser
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        }
    }

    public static void animatePress(View view) {
        if (view != null) {
            view.setScaleY(0.9f);
            view.setScaleX(0.9f);
            // The view shrinks to 90%, then springs back over 60 ms; the overshoot briefly passes
            // full size.
            view.animate().scaleY(1.0f).scaleX(1.0f).setDuration(60).setInterpolator(interpolator).start();
        }
    }
}
