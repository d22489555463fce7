package com.zenrevo.casttotv.tvcasting.Streaming_Downloader.hd_video.downloader.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** One row of the browser's search history: the text or URL the user opened, newest by time. */
@DatabaseTable(tableName = "search_history")
public class SearchHistoryEntry {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public String str;
    @DatabaseField
    public String url;
    @DatabaseField
    public long time;

    /**
     * ORMLite needs a no-argument constructor to build rows it reads back.
     */
    public SearchHistoryEntry() {
    }

    public SearchHistoryEntry(String text, String url) {
        this.str = text;
        this.url = url;
    }
}
