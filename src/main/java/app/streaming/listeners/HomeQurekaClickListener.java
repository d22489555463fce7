/*
 * Turns a click on a home screen view into a call to CustomTabHelper.openCustomTab, passing the
 * home activity as the context for the tab.
 */
package app.streaming.listeners;

import android.view.View;

import app.util.CustomTabHelper;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Home;

/** Opens a custom tab from {@link Streaming_Activity_Home}. */
public class HomeQurekaClickListener implements View.OnClickListener {
    public final Streaming_Activity_Home activity;
    public HomeQurekaClickListener(Streaming_Activity_Home activity) { this.activity = activity; }
    @Override
    public void onClick(View view) {
        CustomTabHelper.openCustomTab(this.activity);
    }
}
