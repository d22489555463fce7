/*
 * Shared comparator that orders FileInfo entries by name in reverse, ignoring case; any other
 * element type fails the cast.
 */
package app.util;

import app.model.FileInfo;

import java.util.Comparator;

public final class NameComparator implements Comparator {
    public static final NameComparator INSTANCE = new NameComparator();

    // Descending by name, ignoring case.
    public final int compare(Object first, Object second) {
        // String.valueOf turns a null name into "null", so such entries sort as that word instead
        // of throwing.
        return String.valueOf(((FileInfo) second).name).compareToIgnoreCase(String.valueOf(((FileInfo) first).name));
    }
}
