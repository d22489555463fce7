/*
 * Keeps one shared holder of the search-history DAO, built from DatabaseHelper on the application
 * context. Saving looks for a row with the same text and reuses its id, so repeated searches
 * refresh a single row instead of adding new ones. Reading returns the five rows with the newest
 * time. Every SQLException comes out as IllegalStateException.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Downloader.hd_video.downloader.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.zenrevo.casttotv.tvcasting.Streaming_Downloader.hd_video.downloader.entities.SearchHistoryEntry;

import java.sql.SQLException;
import java.util.List;

import app.base.storage.db.DatabaseHelper;

/** The app's ORMLite database (DatabaseHelper) as the screens use it: the search history. */
public class DBController {
    private static DBController instance;
    private final Context context;
    private final Dao<SearchHistoryEntry, Integer> searchHistoryDao;

    private DBController(Context context) {
        this.context = context;
        try {
            // The checked SQLException is wrapped, as in every method here, so callers never have
            // to catch it.
            searchHistoryDao = new DatabaseHelper(context).getDao(SearchHistoryEntry.class);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized DBController getInstance(Context context) {
        // Compared by identity; a caller whose application context differs from the stored one
        // gets a new controller.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DBController(context.getApplicationContext());
        }
        return instance;
    }

    /** Stores the entry, or moves an entry with the same text to the top. */
    public void newOrUpdate(SearchHistoryEntry entry) {
        try {
            // SelectArg binds the text as a parameter, so quotes in a search do not break the
            // query.
            List<SearchHistoryEntry> same = searchHistoryDao.queryBuilder().where().eq("str", new SelectArg(entry.str)).query();
            if (!same.isEmpty()) {
                // With the old id, createOrUpdate updates that row instead of inserting a new one.
                entry.id = same.get(0).id;
            }
            // The time is refreshed in both cases, which is what moves a repeated search to the
            // top.
            entry.time = System.currentTimeMillis();
            searchHistoryDao.createOrUpdate(entry);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public void deleteByEntry(SearchHistoryEntry entry) {
        try {
            searchHistoryDao.deleteById(entry.id);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The five newest entries, newest first. */
    public List<SearchHistoryEntry> querySearchHistoryAllByFive() {
        try {
            // Ties on time fall back to the higher id, and the limit of 5 caps the result.
            return searchHistoryDao.queryBuilder().orderBy("time", false).orderBy("id", false).limit(5L).query();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
