package app.base.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos found on the open page: when they were found, the title, and one entry per link.
 */
public class FoundVideos {
    public long time;
    public String title;
    /**
     * Starts as an empty list, so a new object never has null entries.
     */
    public List<VideoLink> entries = new ArrayList<>();
}
