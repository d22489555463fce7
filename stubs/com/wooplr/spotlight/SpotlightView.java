/*
 * Draws the mask, the hole, the connector line and the text straight onto its canvas once
 * setReady(true) is called, with no animation, while the Spotlight library animates the reveal,
 * the line and the text.
 */
package com.wooplr.spotlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wooplr.spotlight.prefs.PreferencesManager;
import com.wooplr.spotlight.shape.Circle;
import com.wooplr.spotlight.target.ViewTarget;

/**
 * Stand-in for Spotlight's (com.wooplr:Spotlight, not served) SpotlightView: a one-time intro
 * overlay that darkens the screen, cuts a circle around a target view and shows a heading and a
 * sub-heading. Only the members the app calls. A touch on the target (or anywhere, with dismiss on
 * touch) or back (with dismiss on back press) closes it and marks its usage id as shown.
 */
public class SpotlightView extends FrameLayout {
    public ViewTarget targetView;
    public int padding = 20;
    public boolean dismissOnBackPress;
    public final PreferencesManager preferencesManager;
    public String usageId;
    public final Handler handler = new Handler(Looper.getMainLooper());

    private Circle circleShape;
    private boolean dismissOnTouch;
    private boolean performClick;
    private boolean ready;
    private int maskColor;
    private int lineAndArcColor;
    private int headingColor;
    private int subHeadingColor;
    private int headingSize;
    private int subHeadingSize;
    private String headingText = "";
    private String subHeadingText = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SpotlightView(Context context) {
        super(context);
        preferencesManager = new PreferencesManager(context);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setVisibility(INVISIBLE);
    }

    /**
     * These four setters ignore their arguments because nothing here animates; in the library they
     * set the intro, text-fade and line timings.
     */
    public void setIntroAnimationDuration(long duration) {}
    public void setRevealAnimationEnabled(boolean enabled) {}
    public void setFadingTextDuration(long duration) {}
    public void setLineAnimationDuration(long duration) {}
    public void setPerformClick(boolean performClick) { this.performClick = performClick; }
    public void setHeadingTvColor(int color) { headingColor = color; }
    public void setHeadingTvSize(int size) { headingSize = size; }
    public void setHeadingTvText(String text) { headingText = text; }
    public void setSubHeadingTvColor(int color) { subHeadingColor = color; }
    public void setSubHeadingTvSize(int size) { subHeadingSize = size; }
    public void setSubHeadingTvText(String text) { subHeadingText = text; }
    public void setMaskColor(int color) { maskColor = color; }
    public void setTargetView(ViewTarget target) { targetView = target; }
    public void setLineAndArcColor(int color) { lineAndArcColor = color; }
    public void setDismissOnTouch(boolean dismiss) { dismissOnTouch = dismiss; }
    public void setDismissOnBackPress(boolean dismiss) { dismissOnBackPress = dismiss; }
    public void setUsageId(String id) { usageId = id; }
    public void setCircleShape(Circle circle) { circleShape = circle; }
    public void setReady(boolean ready) { this.ready = ready; }

    /** Shows the overlay over the activity that added it. */
    public void startRevealAnimation(Activity activity) {
        // Only makes the view visible, at once; the library first plays a reveal animation from
        // the target.
        setVisibility(VISIBLE);
    }

    public boolean isShowing() {
        return getParent() != null && getVisibility() == VISIBLE;
    }

    public void dismiss() {
        preferencesManager.setDisplayed(usageId);
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!ready) {
            return;
        }
        canvas.drawColor(maskColor);
        Point at = circleShape.getPoint();
        canvas.drawCircle(at.x, at.y, circleShape.getRadius(), eraser);
        float density = getResources().getDisplayMetrics().density;
        float y = at.y + circleShape.getRadius() + 24 * density;
        paint.setColor(lineAndArcColor);
        paint.setStrokeWidth(2 * density);
        canvas.drawLine(at.x, at.y + circleShape.getRadius(), at.x, y, paint);
        paint.setColor(headingColor);
        paint.setTextSize(headingSize * density);
        canvas.drawText(headingText, 16 * density, y + headingSize * density, paint);
        paint.setColor(subHeadingColor);
        paint.setTextSize(subHeadingSize * density);
        float line = y + headingSize * density + 8 * density;
        for (String text : subHeadingText.split("\n")) {
            line += subHeadingSize * density * 1.3f;
            canvas.drawText(text, 16 * density, line, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (targetView.getRect().contains((int) event.getX(), (int) event.getY())) {
                dismiss();
                if (performClick) {
                    targetView.getView().performClick();
                }
            } else if (dismissOnTouch) {
                dismiss();
            }
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (dismissOnBackPress && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
