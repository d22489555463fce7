package app.streaming.listeners;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Information;

import app.ads.AdManager;

/** Click action run through AdManager that turns the walkthrough to the given slide. */
public final class InformationTabClick implements AdManager.ClickAction {
    public final Streaming_Activity_Information activity;
    /**
     * Fixed when the action is built.
     */
    public final int page;

    public InformationTabClick(Streaming_Activity_Information activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void onComplete() {
        // The pager moves only once the ad flow calls onComplete.
        activity.viewPager.setCurrentItem(page);
    }
}
