package app.model;

public class ItemInfo {
    public String name;
    public String path;
    public int status;

    /**
     * status is stored as given, with no range check.
     */
    public ItemInfo(String path, String name, int status) {
        this.path = path;
        this.name = name;
        this.status = status;
    }
}
