package app.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Regular expressions of the addresses the browser takes for videos; the home screen fills it.
 */
public class VideoUrlPatterns {

    /**
     * Starts empty and is shared by every reader through this one static field.
     */
    public static List<String> patterns = new ArrayList<>();
}
