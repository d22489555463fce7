package app.model;

/**
 * Holds only a path; CustomTabHelper.folderImages stores these.
 */
public class GalleryImage {
    /**
     * A path of "ad" in any case makes GalleryImagesAdapter draw a native ad row.
     */
    public String path;
}
