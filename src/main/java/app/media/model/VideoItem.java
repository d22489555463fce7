package app.media.model;

/**
 * One video row of a folder, as Streaming_Activity_FolderVideos reads it from MediaStore: dateTaken
 * (epoch milliseconds) and size (bytes) are kept as the strings the cursor gives.
 */
public class VideoItem {
    public String dateTaken;
    public String title;
    public String size;
    public String path;
    /**
     * Unlike the string fields, duration is a boxed Long and may be null.
     */
    public Long duration;
}
