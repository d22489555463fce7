/*
 * ORMLite open helper for a SQLite database named "DB_NAME" at schema version 2. On first creation
 * and on any version change, it creates the tables for the download, search history, video site
 * and status download entities when they do not yet exist. Neither path drops or alters an
 * existing table.
 */
package app.base.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenrevo.casttotv.tvcasting.Streaming_Downloader.hd_video.downloader.db.entry.StatusDownloadEntry;
import com.zenrevo.casttotv.tvcasting.Streaming_Downloader.hd_video.downloader.entities.DownloadEntry;
import com.zenrevo.casttotv.tvcasting.Streaming_Downloader.hd_video.downloader.entities.SearchHistoryEntry;
import com.zenrevo.casttotv.tvcasting.Streaming_Downloader.hd_video.downloader.entities.VideoSiteEntry;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * Database helper class for managing SQLite database operations
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    public DatabaseHelper(Context context) {
        // Raising this version number is what makes the framework call onUpgrade on existing
        // installs.
        super(context, "DB_NAME", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            // An SQLException on any table stops the tables after it from being created, and the
            // error is discarded.
            TableUtils.createTableIfNotExists(connectionSource, DownloadEntry.class);
            TableUtils.createTableIfNotExists(connectionSource, SearchHistoryEntry.class);
            TableUtils.createTableIfNotExists(connectionSource, VideoSiteEntry.class);
            TableUtils.createTableIfNotExists(connectionSource, StatusDownloadEntry.class);
        } catch (SQLException ignored) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Tables that already exist are left as they are, so fields added to an existing
            // entity class do not get columns here.
            TableUtils.createTableIfNotExists(connectionSource, DownloadEntry.class);
            TableUtils.createTableIfNotExists(connectionSource, SearchHistoryEntry.class);
            TableUtils.createTableIfNotExists(connectionSource, VideoSiteEntry.class);
            TableUtils.createTableIfNotExists(connectionSource, StatusDownloadEntry.class);
        } catch (SQLException ignored) {
        }
    }

}
