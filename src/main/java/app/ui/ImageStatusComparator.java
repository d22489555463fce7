/*
 * Raw comparator that orders File objects newest modification time first, shared through one
 * static instance.
 */
package app.ui;

import java.io.File;
import java.util.Comparator;

public final class ImageStatusComparator implements Comparator {

    public static final ImageStatusComparator instance = new ImageStatusComparator();

    /**
     * Newest first by modification time.
     */
    @Override
    public final int compare(Object o1, Object o2) {
        // Arguments that are not File objects throw ClassCastException; a missing file reports 0
        // and sorts last.
        long time1 = ((File) o1).lastModified();
        long time2 = ((File) o2).lastModified();
        return time1 > time2 ? -1 : (time1 < time2 ? 1 : 0);
    }
}
