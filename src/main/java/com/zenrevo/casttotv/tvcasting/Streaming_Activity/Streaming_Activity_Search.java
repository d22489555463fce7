/*
 * Runs an in-app browser that opens on the "URL" extra, or on the search history when there is
 * none. SearchWebClient passes every page start and every loaded resource to checkUrl. checkUrl
 * starts a lookup for Dailymotion and Vimeo pages and adds any URL that matches a pattern to
 * foundVideos. resolvedPage stops one page from being looked up twice. Each page start clears
 * foundVideos and both button highlights, so the list always belongs to the current page. The
 * chosen video opens in an external player, opens under the system cast settings, or is saved
 * through DownloadManager.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_Downloader.hd_video.downloader.db.DBController;
import com.zenrevo.casttotv.tvcasting.Streaming_Downloader.hd_video.downloader.entities.SearchHistoryEntry;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ads.AdManager;
import app.base.VideoUrlPatterns;
import app.base.model.VideoLink;
import app.base.model.FoundVideos;
import app.base.net.VideoUrlFetcher;
import app.streaming.listeners.SearchDialogDismissListener;
import app.streaming.listeners.SearchHistoryClick;
import app.streaming.listeners.SearchHistoryDeleteListener;
import app.streaming.listeners.SearchResultCallback;
import app.streaming.listeners.VimeoInfoCallback;

/**
 * The in-app browser ("website cast"), opened on the "URL" extra. Every page and resource URL the
 * WebView meets is checked: Dailymotion pages resolve through VideoUrlFetcher, Vimeo pages through
 * Vimeo's player config (VimeoInfoCallback), and URLs matching a pattern of VideoUrlPatterns are
 * videos themselves. What is found is offered for play, cast or download. Searches typed here are
 * kept in the history, of which the last five are listed under the address bar.
 */
public class Streaming_Activity_Search extends Streaming_Activity_Base {
    /**
     * Group 1 captures the numeric id, so the path /12345 gives 12345. Anything after the digits
     * is ignored because find needs no end anchor.
     */
    private static final Pattern VIMEO_PAGE = Pattern.compile("^https?://(?:www\\.)?vimeo\\.com/(\\d+)");

    public Context context;
    /**
     * The last text submitted from the address bar, trimmed; it stays empty until a search runs.
     */
    public String searchText = "";
    /** Search prefix for history entries and typed text that are not URLs. */
    public String baseUrl = "https://www.google.com/search?num=20&q=";
    /**
     * Also shows the current page URL, which is rewritten on each page start.
     */
    public EditText searchInput;
    /** The history panel under the address bar. */
    public View historyPanel;
    /**
     * Reloaded from the database on each showHistory call; the adapter holds this same list.
     */
    public List<SearchHistoryEntry> historyList = new ArrayList<>();
    public HistoryAdapter adapter;
    /** The found-videos button; selected while the page has videos. */
    public View videosButton;
    /** The go button of the address bar; selected while the page has videos. */
    public View goButton;
    /**
     * Null until the first video of the current page is added, and reset on every page start.
     */
    public FoundVideos foundVideos;
    public WebView webView;
    /**
     * Holds the Dailymotion or Vimeo page last sent for lookup. A URL equal to it is skipped, so
     * the page's own load reported through onLoadResource does not start a second lookup.
     */
    private String resolvedPage;

    /** The history list. */
    public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Gives code that holds only the adapter a way to reach the activity.
         */
        public final Streaming_Activity_Search search = Streaming_Activity_Search.this;
        public List<SearchHistoryEntry> items = new ArrayList<>();

        public void setNewData(List<SearchHistoryEntry> data) {
            // Replaces the list instead of copying it, then redraws every row.
            items = data;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An empty anonymous ViewHolder is enough, because each bind finds its views with
            // findViewById.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.streaming_item_search_history, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SearchHistoryEntry entry = items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tvHistory)).setText(entry.str);
            // New listeners are made on each bind, so a recycled row always acts on the entry it
            // now shows.
            holder.itemView.setOnClickListener(new SearchHistoryClick(this, entry));
            holder.itemView.findViewById(R.id.ivDelete).setOnClickListener(new SearchHistoryDeleteListener(this, entry));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /** Sees every page and resource the WebView loads. */
    public class SearchWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // A new page starts with no videos found.
            searchInput.setText(url);
            foundVideos = null;
            resolvedPage = null;
            videosButton.setSelected(false);
            goButton.setSelected(false);
            videosButton.setVisibility(View.GONE);
            // The page URL itself is checked after the reset, so a video page is looked up as soon
            // as it starts.
            checkUrl(url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            // Runs for every sub-resource, which is where stream URLs matching a pattern are
            // caught.
            checkUrl(url);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streaming_activity_search);
        context = this;
        webView = findViewById(R.id.webView);
        searchInput = findViewById(R.id.etSearch);
        historyPanel = findViewById(R.id.llHistory);
        videosButton = findViewById(R.id.ivVideos);
        goButton = findViewById(R.id.ivGo);
        RecyclerView historyView = findViewById(R.id.rvHistory);
        historyView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HistoryAdapter();
        historyView.setAdapter(adapter);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new SearchWebClient());

        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        searchInput.setOnClickListener(v -> showHistory());
        // Both focus and click open the history, so the panel also appears when the field already
        // had focus.
        searchInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                showHistory();
            }
        });
        // Every editor action, whatever its id, runs the search and consumes the event.
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            search();
            return true;
        });
        goButton.setOnClickListener(v -> search());
        videosButton.setOnClickListener(v -> showVideos());

        String url = getIntent().getStringExtra("URL");
        if (url != null) {
            loadUrl(url);
        } else {
            // With no start URL, the screen opens on the history.
            showHistory();
        }
    }

    public void loadUrl(String url) {
        // Hidden first so the panel does not cover the page being loaded.
        historyPanel.setVisibility(View.GONE);
        webView.loadUrl(url);
    }

    /** Opens what is typed in the address bar: a URL as it is, other text as a search; both are kept in the history. */
    public void search() {
        searchText = searchInput.getText().toString().trim();
        // Blank or spaces-only input does nothing and leaves the history unchanged.
        if (searchText.isEmpty()) {
            return;
        }
        // The entry is stored before the page loads, with the typed text as both of its fields.
        DBController.getInstance(context).newOrUpdate(new SearchHistoryEntry(searchText, searchText));
        // Any text containing http is loaded as typed; cats becomes the search prefix followed by
        // cats.
        loadUrl(searchText.contains("http") ? searchText : baseUrl + searchText);
    }

    public void showHistory() {
        historyList = DBController.getInstance(context).querySearchHistoryAllByFive();
        adapter.setNewData(historyList);
        // An empty history hides the panel instead of showing an empty box.
        historyPanel.setVisibility(historyList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Shows the found-videos button; the videos are read from foundVideos when it is tapped. */
    public void showVideosButton() {
        videosButton.setVisibility(View.VISIBLE);
    }

    /** Resolves a page or resource URL the WebView meets into videos. */
    public void checkUrl(String url) {
        // Skips null URLs and the page already sent for lookup. Each branch below returns after
        // its first match.
        if (url == null || url.equals(resolvedPage)) {
            return;
        }
        // Only www pages over https under /video/ qualify here; SearchResultCallback receives the
        // fetcher's result.
        if (url.startsWith("https://www.dailymotion.com/video/")) {
            resolvedPage = url;
            new VideoUrlFetcher(this, url, true, new SearchResultCallback(this, true)).execute();
            return;
        }
        Matcher vimeo = VIMEO_PAGE.matcher(url);
        if (vimeo.find()) {
            resolvedPage = url;
            // The callback owns the progress dialog, which is shown before the request is sent.
            VimeoInfoCallback task = new VimeoInfoCallback(this);
            task.progressDialog.show();
            // The page id goes into the player config address. The request runs asynchronously and
            // reports to the callback.
            OkHttpUtils.get().url("https://player.vimeo.com/video/" + vimeo.group(1) + "/config").build().execute(task);
            return;
        }
        for (String pattern : VideoUrlPatterns.patterns) {
            // String.matches needs the whole URL to match, and the first matching pattern adds it.
            if (url.matches(pattern)) {
                addVideo(url);
                return;
            }
        }
    }

    private void addVideo(String url) {
        // The first video of a page creates the list and takes the WebView's current title; later
        // videos do not change it.
        if (foundVideos == null) {
            foundVideos = new FoundVideos();
            foundVideos.title = webView.getTitle();
        }
        // A URL already in the list is ignored, so repeated resource loads add no duplicates.
        for (VideoLink entry : foundVideos.entries) {
            if (entry.url.equals(url)) {
                return;
            }
        }
        // Refreshed on each addition, and later appended to every download name from this list.
        foundVideos.time = System.currentTimeMillis();
        // Labels follow the count: the first video is Video 1 and the third is Video 3.
        foundVideos.entries.add(new VideoLink("Video " + (foundVideos.entries.size() + 1), url));
        videosButton.setSelected(true);
        goButton.setSelected(true);
        showVideosButton();
    }

    /** Lists the videos found on the page; a chosen one is offered for play, cast or download. */
    public void showVideos() {
        // A null or empty list shows a message instead of an empty dialog.
        if (foundVideos == null || foundVideos.entries.isEmpty()) {
            Toast.makeText(this, "No video found on this page", Toast.LENGTH_SHORT).show();
            return;
        }
        // Captured as final so the click handler reads the same list that built the labels.
        final List<VideoLink> entries = foundVideos.entries;
        String[] labels = new String[entries.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = entries.get(i).label;
        }
        new AlertDialog.Builder(this)
                .setTitle(foundVideos.title == null || foundVideos.title.isEmpty() ? "Videos found" : foundVideos.title)
                .setItems(labels, (dialog, which) -> offer(entries.get(which)))
                .setNegativeButton("Cancel", new SearchDialogDismissListener(this))
                .show();
    }

    private void offer(final VideoLink entry) {
        new AlertDialog.Builder(this)
                .setTitle(entry.label)
                .setItems(new String[]{"Play", "Cast to TV", "Download"}, (dialog, which) -> {
                    // The index follows the item order: 0 is Play, 1 is Cast to TV, 2 is Download.
                    if (which == 0) {
                        play(entry.url);
                    } else if (which == 1) {
                        // The player starts under the cast settings: once the TV is connected,
                        // back shows the video on it.
                        play(entry.url);
                        startActivity(new Intent(Settings.ACTION_CAST_SETTINGS));
                    } else {
                        download(entry);
                    }
                })
                .setNegativeButton("Cancel", new SearchDialogDismissListener(this))
                .show();
    }

    private void play(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No video player found", Toast.LENGTH_SHORT).show();
        }
    }

    private void download(VideoLink entry) {
        // A missing or empty page title falls back to video.
        String title = foundVideos.title == null || foundVideos.title.isEmpty() ? "video" : foundVideos.title;
        // Each run of characters other than letters, digits, _, . and - becomes one underscore.
        // Title My Clip: Part 1 with label Video 2 gives My_Clip_Part_1_Video_2, followed by _,
        // the list's time and .mp4.
        String name = (title + "_" + entry.label).replaceAll("[^\\w.-]+", "_") + "_" + foundVideos.time + ".mp4";
        // Saved in a Cast To TV folder inside the public Downloads directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Cast To TV/" + name);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(entry.url))
                .setTitle(name)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationUri(Uri.fromFile(file));
        ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        // The toast confirms only the enqueue; progress and completion appear in the system
        // notification.
        Toast.makeText(this, "Download started", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the history, then steps back through the page history, and only then
        // leaves through the interstitial.
        if (historyPanel.getVisibility() == View.VISIBLE) {
            historyPanel.setVisibility(View.GONE);
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            AdManager.getInstance(this).showInterstitial(this, this::finish, "", AdManager.backPressAdType);
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the activity's own teardown, so it stops loading and
        // releases its resources.
        webView.destroy();
        super.onDestroy();
    }
}
