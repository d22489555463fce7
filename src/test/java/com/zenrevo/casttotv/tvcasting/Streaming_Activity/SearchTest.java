/*
 * Robolectric tests for the in-app browser screen: the search history panel, turning typed text
 * into a search address, and the videos button that gathers playable links from a page. Helpers
 * open the screen with a "URL" extra and reach the WebViewClient it installed, so page events can
 * be fired by hand. Other helpers wait for links resolved in the background and pick items in
 * successive list dialogs. History is kept through DBController, which the tests write to and read
 * from directly.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_Downloader.hd_video.downloader.db.DBController;
import com.zenrevo.casttotv.tvcasting.Streaming_Downloader.hd_video.downloader.entities.SearchHistoryEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;

import app.base.model.VideoLink;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.SitesStandIn;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * setup() brings the screen to resumed, and the idle that follows runs whatever it posted,
     * such as its first page load.
     */
    private static Streaming_Activity_Search open(String url) {
        Streaming_Activity_Search search = Robolectric.buildActivity(Streaming_Activity_Search.class,
                new Intent().putExtra("URL", url)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return search;
    }

    private static WebViewClient client(Streaming_Activity_Search search) {
        // The screen's own WebViewClient, taken from the WebView shadow. Calling onPageStarted and
        // onLoadResource on it plays page events without loading anything.
        return shadowOf(search.webView).getWebViewClient();
    }

    /**
     * Polls for up to 10000 ms, idling the main looper every 10 ms so results posted from
     * background threads are delivered. Labels are collected into a TreeMap, so keys come back
     * sorted as strings. If foundVideos is still null at the deadline, the loop below throws
     * NullPointerException.
     */
    private static Map<String, String> awaitVideos(Streaming_Activity_Search search) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while ((search.foundVideos == null || search.foundVideos.entries.isEmpty()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Map<String, String> found = new TreeMap<>();
        for (VideoLink entry : search.foundVideos.entries) {
            found.put(entry.label, entry.url);
        }
        return found;
    }

    private static void choose(int item) {
        // Clicks a row of the latest list dialog through its item listener, then idles so the next
        // dialog or started activity appears.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getChildAt(item), item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theLastFiveSearchesAreListedATapReloadsOneAndDeleteRemovesIt() {
        // An activity that is built but not set up only supplies a Context, so the history
        // database can be filled before the screen opens.
        Context app = Robolectric.buildActivity(Streaming_Activity_Search.class).get().getApplicationContext();
        // Six entries are stored, oldest first, but the panel shows only the five newest, so "one"
        // is left out at first.
        for (String word : new String[]{"one", "two", "three", "four", "five", "https://six.example/"}) {
            DBController.getInstance(app).newOrUpdate(new SearchHistoryEntry(word, word));
        }
        Streaming_Activity_Search search = open("https://www.google.com/");
        // Tapping the address field shows the history panel.
        search.searchInput.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, search.historyPanel.getVisibility());
        RecyclerView list = search.findViewById(R.id.rvHistory);
        assertEquals(5, list.getAdapter().getItemCount());
        View newest = list.getLayoutManager().findViewByPosition(0);
        assertEquals("https://six.example/", ((TextView) newest.findViewById(R.id.tvHistory)).getText().toString());

        list.getLayoutManager().findViewByPosition(1).performClick();
        // A plain word is loaded as a search with num=20 and q set to the word, and the panel
        // hides once a row is used.
        assertEquals("https://www.google.com/search?num=20&q=five", shadowOf(search.webView).getLastLoadedUrl());
        assertEquals(View.GONE, search.historyPanel.getVisibility());

        // The row's delete icon removes the newest entry. The panel is refilled from the database,
        // so it still has five rows, now running from "five" down to "one".
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.ivDelete).performClick();
        assertEquals(5, search.adapter.getItemCount());
        assertEquals("five", search.historyList.get(0).str);
        assertEquals("one", search.historyList.get(4).str);
    }

    @Test
    public void textTypedInTheAddressBarIsSearchedAndKept() {
        Streaming_Activity_Search search = open("https://www.google.com/");
        search.searchInput.setText("trailers");
        search.goButton.performClick();
        assertEquals("https://www.google.com/search?num=20&q=trailers", shadowOf(search.webView).getLastLoadedUrl());
        // A typed search is stored too, and querySearchHistoryAllByFive returns it first as the
        // newest.
        assertEquals("trailers", DBController.getInstance(search).querySearchHistoryAllByFive().get(0).str);
    }

    @Test
    public void aPageResourceMatchingTheListIsOfferedForPlayCastAndDownload() {
        HomeTest.openHome(new Intent());
        Streaming_Activity_Search search = open("https://www.example.com/");
        // onPageStarted starts a fresh page. Of the two resources fed next, the .png leaves the
        // videos button hidden and only the .mp4 shows it, selected.
        client(search).onPageStarted(search.webView, "https://www.example.com/", null);
        client(search).onLoadResource(search.webView, "https://www.example.com/logo.png");
        assertEquals(View.GONE, search.videosButton.getVisibility());

        client(search).onLoadResource(search.webView, "https://cdn.example.com/media/clip.mp4");
        assertEquals(View.VISIBLE, search.videosButton.getVisibility());
        assertTrue(search.videosButton.isSelected());

        // Each tap of the videos button opens a list of found links and then a list of actions.
        // The second choice is 0 to play, 1 to cast and 2 to download, as the assertions show.
        search.videosButton.performClick();
        choose(0);
        choose(0);
        Intent play = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("https://cdn.example.com/media/clip.mp4", play.getDataString());

        search.videosButton.performClick();
        choose(0);
        choose(1);
        // The cast settings open over the player.
        assertEquals("android.settings.CAST_SETTINGS", shadowOf(search).getNextStartedActivity().getAction());
        // Cast starts the cast settings first and the player second, so the recorded intents are
        // read in that order.
        assertEquals(Intent.ACTION_VIEW, shadowOf(search).getNextStartedActivity().getAction());

        search.videosButton.performClick();
        choose(0);
        choose(2);
        DownloadManager dm = (DownloadManager) search.getSystemService(Context.DOWNLOAD_SERVICE);
        // The test is not given the download id, so the last row of the manager's queue is taken
        // as the newest request and its source URI is checked.
        try (Cursor queued = dm.query(new DownloadManager.Query())) {
            long id = -1;
            while (queued.moveToNext()) {
                id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
            }
            assertEquals("https://cdn.example.com/media/clip.mp4", shadowOf(shadowOf(dm).getRequest(id)).getUri().toString());
        }

        // A new page starts with nothing found.
        client(search).onPageStarted(search.webView, "https://www.example.com/next", null);
        assertEquals(View.GONE, search.videosButton.getVisibility());
        assertNull(search.foundVideos);
    }

    @Test
    public void aDailymotionPageResolvesToPlayableLinks() throws Exception {
        SitesStandIn.start();
        Streaming_Activity_Search search = open("https://www.dailymotion.com/video/x7tgad0");
        // Only onPageStarted is fired here. For this address the links come from the page address
        // itself, not from loaded resources, which is why awaitVideos is needed.
        client(search).onPageStarted(search.webView, "https://www.dailymotion.com/video/x7tgad0", null);
        Map<String, String> found = awaitVideos(search);
        assertEquals("Dailymotion video x7tgad0", search.foundVideos.title);
        // Keys sort as strings: "1080p" comes before "240p" because '1' precedes '2', and
        // "Download" comes last because uppercase letters sort after digits.
        assertArrayEquals(new String[]{"1080p", "240p", "380p", "480p", "720p", "Download"}, found.keySet().toArray());
        assertEquals("https://www.dailymotion.com/cdn/x7tgad0/hd.mp4", found.get("720p"));
        // Fetching the link shows it serves the actual clip, not just a well-formed address.
        assertPlayable(found.get("720p"));
        assertEquals(View.VISIBLE, search.videosButton.getVisibility());
    }

    @Test
    public void aDailymotionAddressNamingAPlaylistWithNoQueryResolvesToo() throws Exception {
        SitesStandIn.start();
        // An address whose id reads as a playlist and has no query string must still produce the
        // 720p link.
        Streaming_Activity_Search search = open("https://www.dailymotion.com/video/xplaylist7");
        client(search).onPageStarted(search.webView, "https://www.dailymotion.com/video/xplaylist7", null);
        assertEquals("https://www.dailymotion.com/cdn/xplaylist7/hd.mp4", awaitVideos(search).get("720p"));
    }

    @Test
    public void aVimeoPageResolvesToPlayableLinks() throws Exception {
        SitesStandIn.start();
        Streaming_Activity_Search search = open("https://vimeo.com/76979871");
        client(search).onPageStarted(search.webView, "https://vimeo.com/76979871", null);
        // A dialog shows while the links resolve and is gone once they arrive.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Map<String, String> found = awaitVideos(search);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Vimeo video 76979871", search.foundVideos.title);
        assertArrayEquals(new String[]{"360p", "720p"}, found.keySet().toArray());
        assertPlayable(found.get("360p"));
    }

    /**
     * Fetches the URL with OkHttp and requires both the video/mp4 Content-Type and a body equal,
     * byte for byte, to stubs/standin/clip.mp4. Try-with-resources closes the response.
     */
    private static void assertPlayable(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals("video/mp4", response.header("Content-Type"));
            assertArrayEquals(Files.readAllBytes(Paths.get("stubs/standin/clip.mp4")), response.body().bytes());
        }
    }
}
