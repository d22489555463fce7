/*
 * Holds a media entry's path, title, list position and thumbnail, all set once by the constructor.
 */
package app.model;

public class MediaItem {
    public String path;
    public int position;
    public String thumb;
    public String title;

    public MediaItem(String path, String title, String extraText, int position, boolean extraFlag, String thumb) {
        this.path = path;
        this.title = title;
        this.position = position;
        this.thumb = thumb;
    }
}
