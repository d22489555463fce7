package app.base.model;

import java.util.List;

/**
 * Vimeo's player config for one video (player.vimeo.com/video/{id}/config), as Gson reads it: the
 * title and the progressive MP4 files, one per quality.
 */
public class VimeoVideoInfo extends BaseModel {
    public Video video;
    public Request request;

    public static class Video {
        public String title;
    }

    public static class Request {
        public Files files;
    }

    public static class Files {
        /**
         * Gson leaves a field null when its key is missing from the JSON, so any level here can be
         * null.
         */
        public List<Progressive> progressive;
    }

    public static class Progressive {
        public String quality;
        public String url;
    }
}
