package app.ui;

import java.io.File;
import java.util.Comparator;

/**
 * Elements must be File objects; anything else throws ClassCastException.
 */
public final class SpareVideoStatusComparator implements Comparator {

    public static final SpareVideoStatusComparator instance = new SpareVideoStatusComparator();

    /**
     * Newest first by modification time. Equal times give 0.
     */
    @Override
    public final int compare(Object fileA, Object fileB) {
        // Files that are missing or unreadable report 0, so they sort last.
        long timeA = ((File) fileA).lastModified();
        long timeB = ((File) fileB).lastModified();

        // Descending order: the newest first
        if (timeA > timeB) {
            return -1;
        } else if (timeA < timeB) {
            return 1;
        } else {
            return 0;
        }
    }
}
