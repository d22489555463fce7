package app.ads;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener that swaps a failed ad image for the owner's alternate native ad inside the same
 * container. Returning false from both callbacks leaves Glide's default target handling in place
 * for success and failure alike.
 */
public class ImageFailRemoveListener implements RequestListener {

    public final AdManager owner;
    public final ViewGroup container;

    public ImageFailRemoveListener(AdManager owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // The views are removed first, so the container holds only the replacement added by
        // showAlternateNative.
        container.removeAllViews();
        owner.showAlternateNative(container);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        return false;
    }
}
