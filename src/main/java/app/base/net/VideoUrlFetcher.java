/*
 * Background task that looks up playable stream URLs for a page URL containing "video". It
 * rewrites the page URL into a JSON API request, reads the body over HttpURLConnection, and maps
 * each stream field it finds to a quality label in streamUrls, along with the title. The progress
 * dialog is shown in onPreExecute unless silent and dismissed in onPostExecute. onPostExecute then
 * hands the map and title to FetchCallback on the UI thread. In silent mode with no URLs it
 * returns without calling the callback.
 */
package app.base.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import app.streaming.listeners.SearchResultCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Utility class for fetching video URLs from web sources
 */
public class VideoUrlFetcher extends AsyncTask<Void, Void, Void> {

    public ProgressDialog progressDialog;
    public FetchCallback callback;
    public Context context;
    public String url;
    public boolean silent;
    /**
     * Keys are the labels set in doInBackground ("Download", "240p", "380p", "480p", "720p",
     * "1080p"); values are the stream URLs from the response.
     */
    public HashMap<String, String> streamUrls = new HashMap<>();
    public String title = "";
    public String subtitle = "";

    public VideoUrlFetcher(Context context, String url, boolean silent, FetchCallback callback) {
        this.context = context;
        this.url = url;
        this.silent = silent;
        this.callback = callback;
        // The dialog is built here, so the context passed in must be able to show a dialog.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Fetching video...");
        progressDialog.setCancelable(false);
    }

    @Override
    public void onPreExecute() {
        // Cancelling here means onPostExecute is never reached, so the callback is not invoked for
        // URLs without "video".
        if (!url.contains("video")) {
            cancel(true);
        } else {
            if (!silent)
                progressDialog.show();
            // Clearing first keeps the map from holding results of an earlier run of this object.
            streamUrls.clear();
            super.onPreExecute();
        }
    }

    @Override
    public Void doInBackground(Void... voids) {

        // For example, "…/playlist/x?y=1" becomes "…/playlist/x" before the API path is built.
        if (url.contains("playlist") && url.contains("?")) {
            // Drops the query string from playlist URLs.
            url = url.substring(0, url.indexOf("?"));
        }

        StringBuilder jsonApiUrl = new StringBuilder(url);

        // The insert needs the URL to be at least 27 characters long; a shorter one throws
        // StringIndexOutOfBoundsException.
        jsonApiUrl.insert(27, "/json/");

        // Asks for the title and every stream field read below.
        jsonApiUrl.append("?fields=title,stream_h264_sd_url,stream_h264_ld_url,stream_h264_hq_url,stream_h264_url,stream_h264_hd_url,stream_h264_hd1080_url");

        // This local shadows the url field, which keeps the page URL with only the playlist query
        // removed.
        String url = new String(jsonApiUrl);
        StringBuilder body = new StringBuilder();
        URL requestUrl = null;
        try {
            requestUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) requestUrl.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // Only an HTTP 200 body is read; any other status leaves body empty, so no URLs and a
            // blank title are returned.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String line;
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(connection.getInputStream()), 8192);
                while ((line = reader.readLine()) != null) {
                    // Lines are joined without separators, which is harmless for a single JSON
                    // object.
                    body.append(line);
                }
                reader.close();

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (connection != null) {
            connection.disconnect();
        }
        String response = body.toString();
        // An empty response skips parsing, so streamUrls stays empty and title stays blank.
        if (response != null && !response.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Each present field is stored under its own label, so no key overwrites another;
                // absent fields are just missing from the map.
                if (jsonObject.has("stream_h264_sd_url")) {
                    streamUrls.put("Download", jsonObject.getString("stream_h264_sd_url"));

                }
                if (jsonObject.has("stream_h264_ld_url")) {
                    streamUrls.put("240p", jsonObject.getString("stream_h264_ld_url"));


                }
                if (jsonObject.has("stream_h264_url")) {
                    streamUrls.put("380p", jsonObject.getString("stream_h264_url"));

                }
                if (jsonObject.has("stream_h264_hq_url")) {
                    streamUrls.put("480p", jsonObject.getString("stream_h264_hq_url"));

                }
                if (jsonObject.has("stream_h264_hd_url")) {
                    streamUrls.put("720p", jsonObject.getString("stream_h264_hd_url"));

                }

                if (jsonObject.has("stream_h264_hd1080_url")) {
                    streamUrls.put("1080p", jsonObject.getString("stream_h264_hd1080_url"));

                }
                // A missing title throws into the catch below, after the stream URLs have been
                // stored, so callers can get URLs with a blank title.
                title = jsonObject.getString("title");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // In silent mode an empty result ends here; the cast on the next line requires the
        // callback to be a SearchResultCallback.
        if (silent &&
                (streamUrls == null ||
                        streamUrls.size() <= 0)) {
            Objects.requireNonNull((SearchResultCallback) callback);
            return;
        }
        // When not silent, the callback runs even when the map is empty, and subtitle is always
        // the empty string it started with.
        callback.onFetched(streamUrls, title, subtitle);
    }

    /**
     * Interface for callback when video URL is fetched
     */
    public static interface FetchCallback {
        void onFetched(HashMap<String, String> streamUrls, String title, String subtitle);
    }
}
