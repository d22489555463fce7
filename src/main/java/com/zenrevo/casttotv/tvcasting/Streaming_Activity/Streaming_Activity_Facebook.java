/*
 * Turns the shared Instagram layout into the Facebook screen, wires its controls, and fills the
 * link field from a shared "CopyIntent" extra or from the clipboard. The logged-in state comes
 * from the isFbLogin preference. When it is set, a GraphQL request asks for 30 story buckets and
 * shows them in the owner row. Tapping an owner requests that bucket's stories, and the reply goes
 * to FacebookStoriesListener. Both requests carry the cookies and user id that the login screen
 * saved. FetchUrlTask reads a video page off the main thread, pulls the og:video address from its
 * HTML and passes it to the download helper.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.Streaming_FBStoryModel.EdgesModel;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.Streaming_FBStoryModel.NodeModel;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.Streaming_InstaStory.TrayModel;

import app.ads.AdManager;
import app.databinding.InstagramLoginBinding;
import app.story.StoryListener;
import app.streaming.adapters.FacebookStoryAdapter;
import app.streaming.adapters.FacebookOwnerAdapter;
import app.streaming.listeners.FacebookPasteClickListener;
import app.streaming.listeners.FacebookLogoutDialogListener;
import app.streaming.listeners.FacebookStoriesListener;
import app.streaming.listeners.FacebookUrlClickListener;
import app.streaming.listeners.FacebookLoginRowClickListener;
import app.util.AppUtils;
import app.util.CustomTabHelper;
import app.util.PrefsManager;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Downloads a Facebook video from a pasted or shared link. When logged in, it also lists the
 * owners of the stories the user can see and shows one owner's stories to play or download.
 */
public class Streaming_Activity_Facebook extends Streaming_Activity_Base implements StoryListener {
    /** The video page names its video in the og:video meta tag. */
    private static final Pattern VIDEO = Pattern.compile("<meta property=\"og:video(?::secure_url|:url)?\" content=\"([^\"]+)\"");
    /**
     * Both stories queries post to this one address; only the doc_id body parameter tells them
     * apart.
     */
    private static final String GRAPHQL_URL = "https://www.facebook.com/api/graphql/";
    /** The stories queries: the buckets (one per owner), then one bucket's stories. */
    private static final String BUCKETS_DOC_ID = "2893638314007950";
    private static final String BUCKET_DOC_ID = "2558148157622405";
    /**
     * Set to this activity in onCreate; prefs() reads through it, so it must be assigned before
     * the first prefs() call.
     */
    public Context context;
    public InstagramLoginBinding binding;
    public ClipboardManager clipboard;
    public FacebookStoryAdapter storyAdapter;
    /**
     * Replaced with a new adapter on each successful owner fetch, and null until the first one.
     */
    public FacebookOwnerAdapter ownerAdapter;
    /**
     * A link counts as Facebook when it contains either host as a plain substring anywhere in the
     * text.
     */
    public String facebookHost = "facebook.com";
    public String alternateHost = "fb.watch";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the Instagram downloader layout; the texts set below turn it into the Facebook
        // screen.
        binding = DataBindingUtil.setContentView(this, R.layout.streaming_activity_instagram);
        // Must run before showLoginState, because its prefs() calls go through this field.
        context = this;
        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));
        AppUtils.prepareDownloadDir();
        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        if (AdManager.qurekaEnabled == 1) {
            binding.ivQureka.setVisibility(View.VISIBLE);
            binding.ivQureka.setOnClickListener(v -> CustomTabHelper.openCustomTab(Streaming_Activity_Facebook.this));
        }
        binding.tvAppName.setText(getResources().getString(R.string.facebook_app_name));
        binding.tvLoginInstagram.setText(getResources().getString(R.string.login_facebook));
        binding.etText.setHint("www.facebook.com/dfdsfd");
        binding.loginBtn1.setOnClickListener(new FacebookUrlClickListener(this));
        binding.tvPaste.setOnClickListener(new FacebookPasteClickListener(this));
        binding.tvLogin.setOnClickListener(v -> onLoginClick());
        binding.RLLoginInstagram.setOnClickListener(new FacebookLoginRowClickListener(this));
        binding.RVUserList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.RVStories.setLayoutManager(new GridLayoutManager(this, 3));
        // Runs after every view and listener is set, since a logged-in state starts a network
        // fetch whose reply writes to the binding.
        showLoginState();
    }

    public SharedPreferences prefs() {
        return PrefsManager.getInstance(context).prefs;
    }

    /** Logged in: the stories owners are fetched; logged out: the login text stays. */
    public void showLoginState() {
        // The login screen writes this key; a missing key counts as logged out.
        boolean loggedIn = prefs().getBoolean("isFbLogin", false);
        binding.SwitchLogin.setChecked(loggedIn);
        // When logged out nothing changes here, so the layout's own text and visibility stay.
        if (loggedIn) {
            binding.tvViewStories.setText(getResources().getString(R.string.stories));
            binding.tvLogin.setVisibility(View.GONE);
            binding.RVUserList.setVisibility(View.VISIBLE);
            binding.RVStories.setVisibility(View.VISIBLE);
            fetchStoryOwners();
        }
    }

    /** Opens the Facebook sign-in, or asks before logging out. */
    public void onLoginClick() {
        if (!prefs().getBoolean("isFbLogin", false)) {
            // Request code 100 is matched in onActivityResult. The "site" extra makes the login
            // screen open the Facebook page and store isFbLogin, fbCookies and fbKey.
            startActivityForResult(new Intent(context, Streaming_Activity_Login.class).putExtra("site", "Facebook"), 100);
            return;
        }
        new AlertDialog.Builder(context).setTitle(getResources().getString(R.string.logout_facebook))
                .setPositiveButton(getResources().getString(R.string.yes), new FacebookLogoutDialogListener(this))
                .setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.cancel()).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful sign-in refreshes the screen. A login screen left without RESULT_OK
        // keeps the current state.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            showLoginState();
        }
    }

    /** A stories query of the signed-in user, sent with the session cookies. */
    public ANRequest storiesRequest(String docId, String variables) {
        // A missing key or cookie string falls back to empty, so the request is still built and
        // sent.
        String user = prefs().getString("fbKey", "");
        // The user id is sent as both av and __user. The variables value is JSON text, and doc_id
        // picks which query runs.
        return AndroidNetworking.post(GRAPHQL_URL).addHeaders("Cookie", prefs().getString("fbCookies", ""))
                .addBodyParameter("av", user).addBodyParameter("__user", user)
                .addBodyParameter("variables", variables).addBodyParameter("doc_id", docId).build();
    }

    public void fetchStoryOwners() {
        // With no network the user sees a message, and the loading bar is never shown.
        if (!new AppUtils(context).isNetworkAvailable()) {
            AppUtils.showMessage(context, getResources().getString(R.string.no_net_conn));
            return;
        }
        binding.prLoadingBar.setVisibility(View.VISIBLE);
        storiesRequest(BUCKETS_DOC_ID, "{\"bucketsCount\":30}").getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                // The bar is hidden before parsing, so a parse failure below still leaves it
                // hidden.
                binding.prLoadingBar.setVisibility(View.GONE);
                try {
                    // If any level of data.me.unified_stories_buckets is missing, a JSONException
                    // is thrown and caught below, and the owner row keeps its previous adapter.
                    JSONObject buckets = response.getJSONObject("data").getJSONObject("me").getJSONObject("unified_stories_buckets");
                    EdgesModel owners = new Gson().fromJson(buckets.toString(), EdgesModel.class);
                    ownerAdapter = new FacebookOwnerAdapter(context, owners.getEdgeModel(), Streaming_Activity_Facebook.this);
                    binding.RVUserList.setAdapter(ownerAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ANError error) {
                // The bar is also hidden on error, so a failed request never leaves it showing.
                binding.prLoadingBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onNodeClicked(int position, NodeModel owner) {
        binding.prLoadingBar.setVisibility(View.VISIBLE);
        // The bucket id is inserted into the JSON text by concatenation; an id of 123 gives
        // {"bucketID":"123"}.
        storiesRequest(BUCKET_DOC_ID, "{\"bucketID\":\"" + owner.getNodeDataModel().getId() + "\"}")
                .getAsJSONObject(new FacebookStoriesListener(this));
    }

    @Override
    public void onTrayClicked(int position, TrayModel trayModel) {
    }

    @Override
    public void onBackPressed() {
        // finish is passed as the interstitial's completion action, so the screen closes through
        // the ad step.
        AdManager.getInstance(this).showInterstitial(this, this::finish, "", AdManager.BACK_AD_TYPE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The intent keeps its extra, so a shared link is written back into the field on every
        // resume, not only the first.
        String copyIntent = getIntent().getStringExtra("CopyIntent");
        if (copyIntent != null && !copyIntent.equals("")) {
            // Shared text that is not a Facebook link clears the field instead of filling it.
            binding.etText.setText(copyIntent.contains(facebookHost) || copyIntent.contains(alternateHost) ? copyIntent : "");
        } else {
            pasteCopiedLink();
        }
    }

    /** Pastes a copied Facebook link into the field. */
    public void pasteCopiedLink() {
        // Cleared first, so a clipboard without a Facebook link leaves the field empty.
        binding.etText.setText("");
        ClipData clip = clipboard.getPrimaryClip();
        // These checks cover a null or empty clip and a first item that holds no text, such as a
        // URI.
        if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
            String text = clip.getItemAt(0).getText().toString();
            if (text.contains(facebookHost) || text.contains(alternateHost)) {
                binding.etText.setText(text);
            }
        }
    }

    /** Reads the video page (signed in when logged in) and downloads its video into the Facebook folder. */
    public class FetchUrlTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urls) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                // Sends the saved cookies, which are empty when logged out, so pages that need a
                // session can be read.
                connection.setRequestProperty("Cookie", prefs().getString("fbCookies", ""));
                try (InputStream in = connection.getInputStream()) {
                    // The \A delimiter makes next() return the whole body as one token. An empty
                    // body throws, and the catch turns that into null.
                    Matcher matcher = VIDEO.matcher(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                    // The first og:video, og:video:url or og:video:secure_url tag in the page is
                    // used. HTML escapes & as &amp; inside attributes, so a query a=1&amp;b=2
                    // becomes a=1&b=2.
                    return matcher.find() ? matcher.group(1).replace("&amp;", "&") : null;
                }
            } catch (Exception e) {
                // Any failure, from a malformed URL to an HTTP error status thrown by
                // getInputStream, ends as null.
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String videoUrl) {
            // Runs on the main thread, and the progress is hidden whether or not a video was
            // found.
            AppUtils.hideProgress();
            if (videoUrl == null) {
                AppUtils.showMessage(context, getResources().getString(R.string.no_media_found));
                return;
            }
            // The millisecond timestamp keeps names apart; a time of 12345 gives
            // facebook_12345.mp4.
            AppUtils.downloadFile(videoUrl, "/Cast To TV/Facebook/", context, "facebook_" + System.currentTimeMillis() + ".mp4");
            // The field is cleared only after a download has been handed off, so a failed lookup
            // keeps the link for another try.
            binding.etText.setText("");
        }
    }
}
