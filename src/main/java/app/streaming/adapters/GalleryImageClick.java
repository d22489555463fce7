/*
 * Passes a tap on one gallery image to the adapter's listener as the item at the captured position
 * plus that position, reading the items list at click time.
 */
package app.streaming.adapters;

import android.view.View;

public final class GalleryImageClick implements View.OnClickListener {
    public final GalleryImagesAdapter adapter;
    public final int position;

    public GalleryImageClick(GalleryImagesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.adapter.listener.onItemClick(this.adapter.items.get(this.position), this.position);
    }
}
