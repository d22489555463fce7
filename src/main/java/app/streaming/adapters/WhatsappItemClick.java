/*
 * Opens the full viewer for a tapped status row by passing an OpenStatusFullView action, built
 * from this click and its position, to AdManager's interstitial.
 */
package app.streaming.adapters;

import android.view.View;

import app.ads.AdManager;

public class WhatsappItemClick implements View.OnClickListener {
    public final WhatsappStatusAdapter adapter;
    public final int position;

    public WhatsappItemClick(WhatsappStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AdManager.getInstance(this.adapter.activity).showInterstitial(this.adapter.activity, new OpenStatusFullView(this, this.position), "", AdManager.clickAdType);
    }
}
