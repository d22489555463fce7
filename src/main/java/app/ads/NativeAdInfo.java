package app.ads;

/**
 * A house ad shown by NativeAdDialog: its texts, its image URLs and its link (a URL, or a package
 * id for the store).
 */
public class NativeAdInfo {

    /**
     * Every field defaults to empty, so a partly filled house ad never holds null.
     */
    public String link = "";
    public String iconUrl = "";
    public String mediaUrl = "";
    public String title = "";
    public String socialContext = "";
    public String rating = "";
    public String downloads = "";
}
