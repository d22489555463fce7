/*
 * Swipe-to-refresh handler that replaces the fragment's videos with an empty list, reloads through
 * loadData, and then stops the refresh indicator.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Objects;

public final class VideoStatusRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final VideoStatusFragment fragment;

    public VideoStatusRefreshListener(VideoStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        Objects.requireNonNull(fragment);
        fragment.videos = new ArrayList<>();
        fragment.loadData();
        // The indicator is turned off as soon as loadData returns.
        fragment.binding.swipeRefresh.setRefreshing(false);
    }
}
