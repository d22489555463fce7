package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Objects;

public final class LocalRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final VideoListFragment fragment;

    public LocalRefreshListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Replaces the list before reloading, so results are not added on top of old ones, then stops
     * the spinner.
     */
    @Override
    public final void onRefresh() {
        VideoListFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        fragment.videos = new ArrayList<>();
        fragment.loadData();
        fragment.binding.swipeRefresh.setRefreshing(false);
    }
}
