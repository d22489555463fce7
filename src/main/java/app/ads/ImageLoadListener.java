/*
 * Glide listener for an ad image: a failed load empties the container and hands it to the
 * manager's alternate native display, while a successful load changes nothing.
 */
package app.ads;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener {

    public final AdManager manager;
    public final ViewGroup container;

    public ImageLoadListener(AdManager manager, ViewGroup container) {
        this.manager = manager;
        this.container = container;
    }

    // Image failed to load: clear the container and show the fallback banner
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target,
                     boolean isFirstResource) {
        container.removeAllViews();
        manager.showAlternateNative(container);
        // Returning false lets Glide still run its own failure handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target,
                     DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        // Returning false lets Glide deliver the drawable to the target as usual.
        return false;
    }
}
