package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Objects;

public final class ImageStatusRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ImageStatusFragment fragment;

    public ImageStatusRefreshListener(ImageStatusFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Resets the image list before reloading so the refresh does not duplicate entries, then ends
     * the refresh animation.
     */
    @Override
    public final void onRefresh() {
        // A null fragment throws here, before any field is touched.
        Objects.requireNonNull(fragment);
        fragment.images = new ArrayList<>();
        fragment.loadData();
        // loadData runs synchronously, so the spinner stops only after the new adapter is set.
        fragment.binding.swipeRefresh.setRefreshing(false);
    }
}
