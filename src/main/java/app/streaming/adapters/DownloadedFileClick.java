/*
 * Click handler for one downloaded-file row: it routes the tap through AdManager's interstitial
 * and hands over an OpenDownloaderFullView action built from the adapter and the captured row
 * position.
 */
package app.streaming.adapters;

import android.view.View;

import app.ads.AdManager;

public final class DownloadedFileClick implements View.OnClickListener {
    public final DownloadedFilesAdapter owner;
    public final int position;

    public DownloadedFileClick(DownloadedFilesAdapter owner, int position) { this.owner = owner; this.position = position; }

    @Override
    public void onClick(View v) {
        AdManager.getInstance(owner.activity).showInterstitial(owner.activity, 
            new OpenDownloaderFullView(owner, position), "", 
            AdManager.clickAdType);
    }
}
