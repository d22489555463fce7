/*
 * Forwards a tap on one owner row to the adapter's storyListener, passing the captured position
 * and the node at that position in the adapter's nodes list.
 */
package app.streaming.adapters;

import android.view.View;

public final class FacebookOwnerClick implements View.OnClickListener {
    public final FacebookOwnerAdapter owner;
    public final int position;

    public FacebookOwnerClick(FacebookOwnerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.storyListener.onNodeClicked(position, owner.nodes.get(position));
    }
}
