package app.ui;

import java.io.File;
import java.util.Comparator;

public final class NewestFirstComparatorD implements Comparator {

    public static final NewestFirstComparatorD instance = new NewestFirstComparatorD();

    /**
     * Newest first by modification time; the sortOrder value does not affect the result.
     */
    @Override
    public final int compare(Object o1, Object o2) {
        int sortOrder = FolderListFragment.sortOrder;
        long time1 = ((File) o1).lastModified();
        long time2 = ((File) o2).lastModified();
        return time1 > time2 ? -1 : (time1 < time2 ? 1 : 0);
    }
}
