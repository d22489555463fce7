/*
 * Item decoration that paints one drawable as a horizontal line above each visible child and
 * reserves that line's height above every item past the first.
 */
package app.base.decor;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    public Drawable divider;

    public DividerDecoration(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        if (divider == null) {
            return;
        }

        int childCount = recyclerView.getChildCount();
        int width = recyclerView.getWidth();

        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);

            int paddingLeft = recyclerView.getPaddingLeft();
            int childPaddingLeft = child.getPaddingLeft();
            // The divider ends at the top of the child's margin. For example, top 120, top margin
            // 8 and an intrinsic height of 2 give bounds from 110 to 112.
            int topLine = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;

            // The right edge is the full RecyclerView width, so right padding is not subtracted.
            divider.setBounds(paddingLeft + childPaddingLeft,
                    topLine - divider.getIntrinsicHeight(), width, topLine);
            divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int position = parent.getChildLayoutPosition(view);
        // Position 0 gets no top offset, so the first item starts flush with the list.
        if (position >= 1) {
            outRect.top = divider.getIntrinsicHeight();
        }
    }
}
