/*
 * Class with only a constructor that takes five strings and keeps no fields.
 */
package app.ads;

public class ShareInfo {

    public ShareInfo(String url, String category, String text, String title, String link) {

    }
}
