package com.zenrevo.casttotv.tvcasting.Streaming_TV_Models;

import java.util.List;

/**
 * An Instagram post as the page gives it with ?__a=1: graphql.shortcode_media.
 */
public class InstagramPostModel {
    /**
     * Each field reads the JSON key of the same name, so renaming a field leaves it null.
     */
    private Graphql graphql;

    public Graphql getGraphql() {
        return graphql;
    }

    public static class Graphql {
        private ShortcodeMedia shortcode_media;

        public ShortcodeMedia getShortcode_media() {
            return shortcode_media;
        }
    }

    /** The post, or one child of a carousel: a video link, or the image in several sizes. */
    public static class ShortcodeMedia {
        /**
         * Decides whether video_url or display_resources holds the media. A missing key reads as
         * false.
         */
        private boolean is_video;
        private String video_url;
        /**
         * The same image in several sizes.
         */
        private List<DisplayResource> display_resources;
        /**
         * Set for carousel posts. Each child is again a ShortcodeMedia.
         */
        private EdgeSidecarToChildren edge_sidecar_to_children;

        public boolean isIs_video() {
            return is_video;
        }

        public String getVideo_url() {
            return video_url;
        }

        public List<DisplayResource> getDisplay_resources() {
            return display_resources;
        }

        public EdgeSidecarToChildren getEdge_sidecar_to_children() {
            return edge_sidecar_to_children;
        }
    }

    public static class DisplayResource {
        private String src;

        public String getSrc() {
            return src;
        }
    }
}
