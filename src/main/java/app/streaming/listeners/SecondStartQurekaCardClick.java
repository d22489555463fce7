package app.streaming.listeners;

import android.view.View;

import app.util.CustomTabHelper;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_SecondStart;

/**
 * Opens a custom tab from the second start screen; it has the same body as SecondStartQurekaActionClick.
 */
public class SecondStartQurekaCardClick implements View.OnClickListener {

    public final Streaming_Activity_SecondStart activity;

    public SecondStartQurekaCardClick(Streaming_Activity_SecondStart secondStartActivity) {
        activity = secondStartActivity;
    }

    @Override
    public void onClick(View v) {
        // Opens the custom tab straight away, with no ad step and no check of adMode.
        CustomTabHelper.openCustomTab(activity);
    }
}
