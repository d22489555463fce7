package com.wooplr.spotlight.target;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

/**
 * Stand-in for Spotlight's (com.wooplr:Spotlight) ViewTarget: the view the intro points at, with
 * its place on the screen.
 */
public class ViewTarget {
    private final View view;

    public ViewTarget(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public Rect getRect() {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    public Point getPoint() {
        Rect r = getRect();
        return new Point(r.centerX(), r.centerY());
    }
}
