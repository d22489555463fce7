package app.ui;

import java.io.File;
import java.util.Comparator;

public final class NewestFirstComparatorC implements Comparator {

    public static final NewestFirstComparatorC instance = new NewestFirstComparatorC();

    /**
     * Newest first by modification time, whatever the folder list's sortOrder is.
     */
    @Override
    public final int compare(Object o1, Object o2) {
        int sortOrder = FolderListFragment.sortOrder;
        long time1 = ((File) o1).lastModified();
        long time2 = ((File) o2).lastModified();
        return time1 > time2 ? -1 : (time1 < time2 ? 1 : 0);
    }
}
