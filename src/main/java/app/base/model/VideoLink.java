package app.base.model;

/**
 * One link found for a video: its label (a quality such as "720p", or "Video 1") and its URL.
 */
public class VideoLink {
    public String label;
    public String url;

    /**
     * Both values are stored as given, with no null or format check.
     */
    public VideoLink(String label, String url) {
        this.label = label;
        this.url = url;
    }
}
