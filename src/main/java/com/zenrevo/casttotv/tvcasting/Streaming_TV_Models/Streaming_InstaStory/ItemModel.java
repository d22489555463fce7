/*
 * Gson fills it by the JSON key names. Version is used in two places, for the video list and for
 * the image candidates, and each holds one URL.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.Streaming_InstaStory;

import java.util.List;

/** One story: media_type 2 is a video (video_versions), else an image (image_versions2). */
public class ItemModel {
    private String id;
    /**
     * Stays 0 when the key is absent, which counts as an image.
     */
    private int media_type;
    private List<Version> video_versions;
    private ImageVersions image_versions2;

    public String getId() {
        return id;
    }

    public int getMedia_type() {
        return media_type;
    }

    public List<Version> getVideo_versions() {
        return video_versions;
    }

    public ImageVersions getImage_versions2() {
        return image_versions2;
    }

    public static class ImageVersions {
        private List<Version> candidates;

        public List<Version> getCandidates() {
            return candidates;
        }
    }

    public static class Version {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
