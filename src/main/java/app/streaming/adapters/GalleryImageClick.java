package app.streaming.adapters;

import android.view.View;

public final class GalleryImageClick implements View.OnClickListener {
    public final GalleryImagesAdapter adapter;
    public final int position;

    public GalleryImageClick(GalleryImagesAdapter trayScreen, int i) {
        this.adapter = trayScreen;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int i = this.position;
        // Passes the item first and the index second, which is the reverse order of the other
        // listeners.
        this.adapter.listener.onItemClick(this.adapter.items.get(i), i);
    }
}
