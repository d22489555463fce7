/*
 * Constructed from a link string, an index and a label, and holds no fields.
 */
package app.model;

public class MediaLink {
    public MediaLink(String link, int index, String label) {
    }
}
