package com.zenrevo.casttotv.tvcasting.Streaming_TV_Models;

/** One child of a carousel post. */
public class Edge {
    private ResponseModel.ShortcodeMedia node;

    public ResponseModel.ShortcodeMedia getNode() {
        return node;
    }
}
