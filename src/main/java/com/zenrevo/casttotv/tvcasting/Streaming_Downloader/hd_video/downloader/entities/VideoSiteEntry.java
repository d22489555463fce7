package com.zenrevo.casttotv.tvcasting.Streaming_Downloader.hd_video.downloader.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** A video site the browser knows. Only its table is made: no screen reads or writes it. */
@DatabaseTable(tableName = "video_site")
public class VideoSiteEntry {
    /**
     * Only the generated key is mapped; the table has no other column.
     */
    @DatabaseField(generatedId = true)
    public int id;
}
