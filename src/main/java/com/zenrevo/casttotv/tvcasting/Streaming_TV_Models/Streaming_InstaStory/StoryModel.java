package com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.Streaming_InstaStory;

import java.util.List;

/** The signed-in user's stories tray: one entry per followed user with stories. */
public class StoryModel {
    /**
     * Stays null, not empty, when the JSON has no tray key.
     */
    private List<TrayModel> tray;

    public List<TrayModel> getTray() {
        return tray;
    }
}
