/*
 * Plain holder for a video's path, thumbnail, title, folder, MIME type and taken/added timestamps.
 */
package app.model;

public class Video {
    public Long dateTaken;
    public String path;
    public String thumb;
    public String title;
    public String folder;
    public String mimeType;
    public Long dateAdded;
}
