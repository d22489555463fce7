package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Objects;

public final class RemoteRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FolderListFragment fragment;

    public RemoteRefreshListener(FolderListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Resets the folder list before reloading so the refresh does not duplicate entries, then ends
     * the refresh animation.
     */
    @Override
    public final void onRefresh() {
        FolderListFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        fragment.folders = new ArrayList<>();
        fragment.loadData();
        fragment.binding.swipeRefresh.setRefreshing(false);
    }
}
