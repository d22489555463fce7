package app.base.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos found on the open page: when they were found, the title, and one entry per link.
 */
public class ModelRecord {
    public long time;
    public String title;
    public List<ModelEntry> entries = new ArrayList<>();
}
