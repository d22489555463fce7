package com.wooplr.spotlight.shape;

import android.graphics.Point;

import com.wooplr.spotlight.target.ViewTarget;

/** Stand-in for Spotlight's Circle: the round hole cut around the target, padding added. */
public class Circle {
    private final ViewTarget target;
    private final int padding;

    public Circle(ViewTarget target, int padding) {
        this.target = target;
        this.padding = padding;
    }

    public Point getPoint() {
        return target.getPoint();
    }

    public int getRadius() {
        return Math.max(target.getView().getWidth(), target.getView().getHeight()) / 2 + padding;
    }
}
