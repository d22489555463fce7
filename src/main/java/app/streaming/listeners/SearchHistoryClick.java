/*
 * Each instance is bound to one history row. The entry's text is written into the search
 * activity's searchText field before the address is built, so any later read of searchText sees
 * the restored query.
 */
package app.streaming.listeners;

import android.view.View;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Search;
import com.zenrevo.casttotv.tvcasting.Streaming_Downloader.hd_video.downloader.entities.SearchHistoryEntry;

/**
 * Runs a saved search again: it restores the query text, hides the history panel and loads the
 * page.
 */
public class SearchHistoryClick implements View.OnClickListener {
   public final Streaming_Activity_Search.HistoryAdapter adapter;
   public final SearchHistoryEntry entry;

    public SearchHistoryClick(Streaming_Activity_Search.HistoryAdapter adapter, SearchHistoryEntry entry){
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        adapter.search.searchText = entry.str;
        // Text containing "http" anywhere is loaded as is; other text is appended to baseUrl
        // without encoding, e.g. "cats" becomes baseUrl + "cats".
        String urlQuery = adapter.search.searchText.contains("http") ? adapter.search.searchText : adapter.search.baseUrl + adapter.search.searchText;
        adapter.search.searchInput.setText(adapter.search.searchText);
        adapter.search.historyPanel.setVisibility(View.GONE);
        adapter.search.loadUrl(urlQuery);
    }
        }
