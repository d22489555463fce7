/*
 * Reports a tap on one story row to the adapter's clickHandler with the captured position and the
 * tray entry read at that position when the click happens.
 */
package app.streaming.adapters;

import android.view.View;

public class TrayItemClickListener implements View.OnClickListener {
    public final TrayAdapter adapter;
    public final int position;

    public TrayItemClickListener(TrayAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.adapter.clickHandler.onTrayClicked(this.position, this.adapter.items.get(this.position));
    }
}
