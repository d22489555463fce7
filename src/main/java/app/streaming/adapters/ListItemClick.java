package app.streaming.adapters;

import android.view.View;

public final class ListItemClick implements View.OnClickListener {
    public final ListScreen owner;
    public final int position;

    public ListItemClick(ListScreen owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ListScreen owner = this.owner;
        int position = this.position;
        // Reads the item when clicked, so the position must still be valid in the owner's list.
        owner.storyListener.onNodeClicked(position, owner.nodes.get(position));
    }
}
