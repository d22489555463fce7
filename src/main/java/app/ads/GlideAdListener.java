/*
 * Watches a Glide image request for an ad: a failed load swaps the container's content for
 * AdManager's alternate native ad, while a successful load is left to Glide.
 */
package app.ads;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class GlideAdListener implements RequestListener {
    public final ViewGroup adContainer;
    public final AdManager manager;


    public GlideAdListener(AdManager manager, ViewGroup adContainer) {
        this.manager = manager;
        this.adContainer = adContainer;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // Existing views are removed first, so the alternate ad is not added beside what the
        // container already held.
        adContainer.removeAllViews();
        manager.showAlternateNative(adContainer);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        // Returning false lets Glide finish normally and put the image into the target.
        return false;
    }
}
