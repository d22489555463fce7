/*
 * Plain holder for a file entry's directory flag, name, path, size, type and URL, all kept as
 * strings.
 */
package app.model;

public class FileInfo {
    public String isDir;
    public String name;
    public String path;
    public String size;
    public String type;
    public String url;
}
