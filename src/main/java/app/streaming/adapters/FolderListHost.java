package app.streaming.adapters;

/**
 * The folder list whose row was tapped, as OpenFolderVideos reads it (outer.activity, outer.folders).
 */
public final class FolderListHost {
    public final FolderAdapter outer;

    public FolderListHost(FolderAdapter outer) {
        this.outer = outer;
    }
}
