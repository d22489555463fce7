package com.zenrevo.casttotv.tvcasting.Streaming_TV_Models;

/** One media entry of a tweet: type "image" or a video type, and its link. */
public class TwitterResponseModel {
    /**
     * "image" marks a picture; any other value is a video.
     */
    private String type;
    private String url;

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }
}
