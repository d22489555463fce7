package app.model;

/**
 * Holds only a path; CustomTabHelper.folderList stores these.
 */
public class Tag {
    public String path;
}
