package app.streaming.adapters;

import android.content.Intent;
import android.os.Bundle;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_FolderVideos;

import java.io.File;

import app.ads.AdManager;

/**
 * Opens a videos folder in a new activity with the selected folder's path in a Bundle.
 */
public final class OpenFolderVideos implements AdManager.ClickAction {
    public final FolderListHost owner;
    public final int position;
    public OpenFolderVideos(FolderListHost owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    @Override
    public void onComplete() {
        Intent intent = new Intent(owner.adapter.activity, Streaming_Activity_FolderVideos.class);
        Bundle bundle = new Bundle();
        // Passing the path through File only normalizes it, for example removing a trailing slash.
        // The receiving activity reads the folder path under the key "uri".
        bundle.putString("uri", new File(owner.adapter.folders.get(position).path).toString());
        intent.putExtras(bundle);
        owner.adapter.activity.startActivity(intent);
    }
}
