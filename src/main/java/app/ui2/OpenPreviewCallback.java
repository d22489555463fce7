/*
 * Ad-flow completion action that starts the preview intent built by GridAdapter, using that
 * adapter's activity, once the interstitial step calls onComplete.
 */
package app.ui2;

import android.content.Intent;

import app.ads.AdManager;

public final class OpenPreviewCallback implements AdManager.ClickAction {
    public final GridAdapter adapter;
    public final Intent intent;

    @Override
    public final void onComplete() {
        adapter.activity.startActivity(intent);
    }

    public OpenPreviewCallback(GridAdapter adapter, Intent intent) {
        this.adapter = adapter;
        this.intent = intent;
    }
}
