package com.zenrevo.casttotv.tvcasting.Streaming_TV_Models;

import java.util.List;

/** The tweet's media, an image or the video in rising quality. */
public class TwitterResponse {
    /**
     * Holds images as well as videos, so check each entry's type.
     */
    private List<TwitterResponseModel> videos;

    public List<TwitterResponseModel> getVideos() {
        return videos;
    }
}
