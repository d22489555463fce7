package app.streaming.adapters;

import android.view.View;

import app.ads.AdManager;

public final class DownloadedFileClick implements View.OnClickListener {
    public final DownloadedFilesAdapter owner;
    public final int position;

    public DownloadedFileClick(DownloadedFilesAdapter activity, int position) { this.owner = activity; this.position = position; }

    @Override
    public void onClick(View v) {
        DownloadedFilesAdapter owner = this.owner;
        int position = this.position;
        // Opening the full view is deferred until the ad flow completes.
        AdManager.getInstance(owner.activity).showInterstitial(owner.activity, 
            new OpenDownloaderFullView(owner, position), "", 
            AdManager.clickAdType);
    }
}
