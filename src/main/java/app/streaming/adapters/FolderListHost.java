package app.streaming.adapters;

/**
 * The folder list whose row was tapped, as OpenFolderVideos reads it (adapter.activity, adapter.folders).
 */
public final class FolderListHost {
    /**
     * Holds the adapter itself, so OpenFolderVideos sees its current folders.
     */
    public final FolderAdapter adapter;

    public FolderListHost(FolderAdapter adapter) {
        this.adapter = adapter;
    }
}
