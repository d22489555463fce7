package app.ads;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

/**
 * Image-load listener for a container ad; a failure replaces the content with the fallback banner.
 */
public class ImageLoadListener implements f.e.a.q.e_2 {

    public final AdManager manager;
    public final ViewGroup container;

    public ImageLoadListener(AdManager manager, ViewGroup container) {
        this.manager = manager;
        this.container = container;
    }

    // Image failed to load: clear the container and show the fallback banner
    @Override
    public boolean b(f.e.a.m.u.r exception, Object o, f.e.a.q.j.h_2 target,
                     boolean b) {
        // Views are removed first so the fallback does not stack on a partly loaded ad.
        container.removeAllViews();
        manager.loadBannerFallback(container);
        // Returning false lets the image library continue its own failure handling.
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, f.e.a.q.j.h_2 target,
                     f.e.a.m.a dataSource, boolean b) {
        Drawable drawable = (Drawable) resource;
        // Returning false lets the library set the image on the target itself.
        return false;
    }
}
