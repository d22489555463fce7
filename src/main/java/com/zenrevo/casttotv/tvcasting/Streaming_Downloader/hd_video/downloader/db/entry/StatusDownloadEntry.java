package com.zenrevo.casttotv.tvcasting.Streaming_Downloader.hd_video.downloader.db.entry;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** A saved WhatsApp status. Only its table is made: no screen reads or writes it. */
@DatabaseTable(tableName = "status_download")
public class StatusDownloadEntry {
    /**
     * Only the generated key is mapped; the table has no other column.
     */
    @DatabaseField(generatedId = true)
    public int id;
}
