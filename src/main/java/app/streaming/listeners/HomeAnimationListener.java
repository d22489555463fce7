/*
 * Watches an animation on the home screen and removes the home screen's animated layout from view
 * once the animation ends. Start and repeat events are ignored.
 */
package app.streaming.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Home;

/** Hides the animated layout of {@link Streaming_Activity_Home} when its animation ends. */
public class HomeAnimationListener implements Animation.AnimationListener {
    public final Streaming_Activity_Home activity;
    public HomeAnimationListener(Streaming_Activity_Home activity) { this.activity = activity; }
    @Override
    public void onAnimationStart(Animation animation) {}
    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE, unlike INVISIBLE, also stops the layout from taking space on screen.
        activity.animationLayout.setVisibility(View.GONE);
    }
    @Override
    public void onAnimationRepeat(Animation animation) {}
}
