package app.ui;

import java.io.File;
import java.util.Comparator;

public final class NewestFirstComparatorB implements Comparator {

    public static final NewestFirstComparatorB instance = new NewestFirstComparatorB();

    /**
     * Newest first by modification time; sortOrder has no effect on the result. Equal times give
     * 0.
     */
    @Override
    public final int compare(Object fileA, Object fileB) {
        int sortOrder = VideoListFragment.sortOrder;
        long timeA = ((File) fileA).lastModified();
        long timeB = ((File) fileB).lastModified();

        // Ordre décroissant : le plus récent d'abord
        if (timeA > timeB) {
            return -1;
        } else if (timeA < timeB) {
            return 1;
        } else {
            return 0;
        }
    }
}
