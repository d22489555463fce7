/*
 * Fills a link field and turns a ShareChat post page into a saved video. onCreate binds the
 * layout, stores this activity as context, keeps the clipboard service and wires the buttons and
 * ads. Each onResume fills the field, from the "CopyIntent" extra when one is present and from the
 * clipboard otherwise. FetchUrlTask reads a page in the background, pulls the first og:video link
 * out of it, and hands that link to AppUtils.downloadFile on the main thread.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenrevo.casttotv.tvcasting.R;

import app.ads.AdManager;
import app.databinding.TextInputBinding;
import app.streaming.listeners.ShareChatPasteClickListener;
import app.streaming.listeners.ShareChatUrlClickListener;
import app.util.AppUtils;
import app.util.CustomTabHelper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Takes a ShareChat link from the clipboard or from an intent extra, reads the video's link from
 * the post's page and downloads it.
 */
public class Streaming_Activity_ShareChat extends Streaming_Activity_Base {
    /** The post page names its video in the og:video meta tag. */
    private static final Pattern VIDEO = Pattern.compile("<meta property=\"og:video(?::secure_url|:url)?\" content=\"([^\"]+)\"");
    /**
     * Set to this activity in onCreate; FetchUrlTask reads it for its message and its download, so
     * the task must not run before onCreate.
     */
    public Context context;
    public TextInputBinding binding;
    public ClipboardManager clipboard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.streaming_global_ui);
        context = this;
        AppUtils.prepareDownloadDir();
        // Must be set here, because onResume, which always follows onCreate, can call
        // pasteCopiedLink, and that reads it.
        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        binding.etText.setHint("www.sharechat.com/dfdsfd");
        binding.tvPaste.setOnClickListener(new ShareChatPasteClickListener(this));
        binding.loginBtn1.setOnClickListener(new ShareChatUrlClickListener(this));
        binding.tvAppName2.setText(getResources().getString(R.string.sharechat_app_name));
        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        if (AdManager.customTabStatus == 1) {
            binding.ivQureka.setVisibility(View.VISIBLE);
            binding.ivQureka.setOnClickListener(v -> CustomTabHelper.openCustomTab(Streaming_Activity_ShareChat.this));
        }
    }

    @Override
    public void onBackPressed() {
        // finish is handed over as a callback, so the screen closes only when showInterstitial
        // runs it.
        AdManager.getInstance(this).showInterstitial(this, this::finish, "", AdManager.backAdStatus);
    }

    @Override
    public void onResume() {
        super.onResume();
        String copyIntent = getIntent().getStringExtra("CopyIntent");
        // A non-empty extra always wins over the clipboard: an extra without "sharechat" in it
        // gives an empty field rather than falling back to the clipboard.
        if (copyIntent != null && !copyIntent.equals("")) {
            binding.etText.setText(copyIntent.contains("sharechat") ? copyIntent : "");
        } else {
            // This runs on every resume, so coming back to the screen without an extra overwrites
            // whatever the user typed with the clipboard's content, or with nothing.
            pasteCopiedLink();
        }
    }

    /** Pastes a copied ShareChat link into the field. */
    public void pasteCopiedLink() {
        // Clearing first means a clipboard without a ShareChat link leaves the field empty rather
        // than holding stale text.
        binding.etText.setText("");
        ClipData clip = clipboard.getPrimaryClip();
        // Only the first clip item is checked, and an item with no text, such as a URI-only clip,
        // is skipped.
        if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null
                && clip.getItemAt(0).getText().toString().contains("sharechat")) {
            binding.etText.setText(clip.getItemAt(0).getText().toString());
        }
    }

    /** Reads the post page and downloads its video into the ShareChat folder. */
    public class FetchUrlTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urls) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    // The "\A" delimiter makes the Scanner return the whole stream as one token;
                    // on an empty body next() throws, and the catch below turns that into null.
                    Matcher matcher = VIDEO.matcher(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                    // The pattern takes og:video, og:video:url or og:video:secure_url, whichever
                    // comes first in the page. The attribute is HTML-escaped, so "a?x=1&amp;y=2"
                    // becomes "a?x=1&y=2".
                    return matcher.find() ? matcher.group(1).replace("&amp;", "&") : null;
                }
            } catch (Exception e) {
                // Every failure, whether a bad URL, an HTTP error or no body, ends as null, so
                // onPostExecute shows the no-media message.
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String videoUrl) {
            // The progress indicator is hidden on both outcomes, before the null check.
            AppUtils.hideProgress();
            if (videoUrl == null) {
                AppUtils.showMessage(context, getResources().getString(R.string.no_media_found));
                return;
            }
            // A millisecond timestamp keeps the names apart, as in sharechat_<millis>.mp4, so a
            // later download does not reuse an earlier name.
            AppUtils.downloadFile(videoUrl, "/Cast To TV/ShareChat/", context, "sharechat_" + System.currentTimeMillis() + ".mp4");
            // The field is cleared only on success; after a failure the link stays for another
            // try.
            binding.etText.setText("");
        }
    }
}
