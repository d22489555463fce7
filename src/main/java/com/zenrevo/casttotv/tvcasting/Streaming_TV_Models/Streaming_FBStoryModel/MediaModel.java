/*
 * Gson fills these fields from JSON by matching their names, with "media" going into
 * mediaDataModel. The getters only expose the parsed values.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.Streaming_FBStoryModel;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/** One attachment of a story: its media, a "Video" with its HD link, or a photo. */
public class MediaModel {
    @SerializedName("media")
    private MediaDataModel mediaDataModel;

    public MediaDataModel getMediaDataModel() {
        return mediaDataModel;
    }

    public static class MediaDataModel {
        private String __typename;
        private String playable_url_quality_hd;
        /**
         * Kept as a raw JsonObject, so callers pick out its keys themselves.
         */
        private JsonObject previewImage;

        public String get__typename() {
            return __typename;
        }

        public String getPlayable_url_quality_hd() {
            return playable_url_quality_hd;
        }

        public JsonObject getPreviewImage() {
            return previewImage;
        }
    }
}
