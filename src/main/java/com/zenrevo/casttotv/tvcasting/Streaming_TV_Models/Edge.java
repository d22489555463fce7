package com.zenrevo.casttotv.tvcasting.Streaming_TV_Models;

/** One child of a carousel post. */
public class Edge {
    /**
     * A child has the same shape as a whole post, so it can be read the same way.
     */
    private InstagramPostModel.ShortcodeMedia node;

    public InstagramPostModel.ShortcodeMedia getNode() {
        return node;
    }
}
