/*
 * Gson fills it by field name; an answer without reel_feed or items leaves those fields null.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.Streaming_InstaStory;

import java.util.ArrayList;

/** One user's stories: reel_feed.items. */
public class FullDetailModel {
    private ReelFeed reel_feed;

    public ReelFeed getReel_feed() {
        return reel_feed;
    }

    public static class ReelFeed {
        private ArrayList<ItemModel> items;

        public ArrayList<ItemModel> getItems() {
            return items;
        }
    }
}
