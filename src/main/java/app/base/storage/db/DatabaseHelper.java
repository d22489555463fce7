package app.base.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenrevo.casttotv.tvcasting.Streaming_Downloader.hd_video.downloader.db.entry.StatusDownloadEntry;
import com.zenrevo.casttotv.tvcasting.Streaming_Downloader.hd_video.downloader.entities.DownloadEntry;
import com.zenrevo.casttotv.tvcasting.Streaming_Downloader.hd_video.downloader.entities.SearchHistoryEntry;
import com.zenrevo.casttotv.tvcasting.Streaming_Downloader.hd_video.downloader.entities.VideoSiteEntry;

import f.i.a.h.c;
import f.i.a.i.d_2;

import java.sql.SQLException;

/**
 * Database helper class for managing SQLite database operations
 */
public class DatabaseHelper extends f.i.a.a.e.a {

    public DatabaseHelper(Context context) {
        // Schema version 2; raising it triggers the upgrade callback below.
        super(context, "DB_NAME", null, 2);
    }

    @Override
    public void c(SQLiteDatabase sqLiteDatabase, c connectionSource) {
        // A failure here is swallowed, so later tables in the list are skipped silently.
        try {
            d_2.b(connectionSource, DownloadEntry.class);
            d_2.b(connectionSource, SearchHistoryEntry.class);
            d_2.b(connectionSource, VideoSiteEntry.class);
            d_2.b(connectionSource, StatusDownloadEntry.class);
        } catch (SQLException ignored) {
        }
    }

    @Override
    public void f(SQLiteDatabase sqLiteDatabase, c connectionSource, int oldVersion, int newVersion) {
        try {
            d_2.b(connectionSource, DownloadEntry.class);
            d_2.b(connectionSource, SearchHistoryEntry.class);
            d_2.b(connectionSource, VideoSiteEntry.class);
            d_2.b(connectionSource, StatusDownloadEntry.class);
        } catch (SQLException ignored) {
        }
    }

}
