/*
 * Deletes one search history row when its delete view is clicked. It then reloads the history from
 * the database and hands the new list to the search screen's adapter, so the screen shows the
 * change.
 */
package app.streaming.listeners;

import android.view.View;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Search;
import com.zenrevo.casttotv.tvcasting.Streaming_Downloader.hd_video.downloader.db.DBController;
import com.zenrevo.casttotv.tvcasting.Streaming_Downloader.hd_video.downloader.entities.SearchHistoryEntry;

public class SearchHistoryDeleteListener implements View.OnClickListener {
    public SearchHistoryDeleteListener(Streaming_Activity_Search.HistoryAdapter adapter, SearchHistoryEntry entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    public final Streaming_Activity_Search.HistoryAdapter adapter;
    public final SearchHistoryEntry entry;
    @Override
    public void onClick(View view) {
        DBController.getInstance(adapter.search.context).deleteByEntry(entry);
        // The list is queried again rather than edited in memory, so the stored historyList and
        // the adapter both match the database after the delete.
        adapter.search.historyList = DBController.getInstance(adapter.search.context).querySearchHistoryAllByFive();
        adapter.search.adapter.setNewData(adapter.search.historyList);
    }
}
