package app.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared list of strings accessible globally
 */
public class SharedStringList {

    /**
     * List of string values
     */
    public static List<String> items = new ArrayList<>();
}
