package app.base.prefs;

import app.base.activity.TrackedActivity;

import java.util.LinkedList;
import java.util.List;

/**
 * Singleton class to track activity stack in the app
 * Acts as a central registry for tracked activities
 */
public class ActivityStack {

    /**
     * Singleton instance
     */
    public static ActivityStack instance = new ActivityStack();

    /**
     * List of tracked activities
     */
    public List<TrackedActivity> activities = new LinkedList<>();
}
