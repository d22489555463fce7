package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.Edge;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.EdgeSidecarToChildren;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.ResponseModel;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.Streaming_FBStoryModel.NodeModel;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.Streaming_InstaStory.FullDetailModel;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.Streaming_InstaStory.StoryModel;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.Streaming_InstaStory.TrayModel;

import app.ads.AdManager;
import app.streaming.adapters.StoriesAdapter;
import app.streaming.adapters.TrayAdapter;
import app.databinding.InstagramLoginBinding;
import app.streaming.listeners.InstagramLoginClickListener;
import app.streaming.listeners.InstagramLoginRowClickListener;
import app.streaming.listeners.InstagramPasteClick;
import app.streaming.listeners.InstagramUrlClick;
import app.streaming.listeners.ResponseModelTypeToken;
import app.network.api.ApiRepository;
import app.story.StoryListener;
import app.util.AppUtils;
import app.util.CustomTabHelper;
import app.util.PrefsManager;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Downloads Instagram posts from a pasted or shared link. When logged in, it also lists story
 * trays and shows a user's stories.
 */
public class Streaming_Activity_Instagram extends Streaming_Activity_Base implements StoryListener {

    public ClipboardManager clipboard;
    public TrayAdapter trayAdapter;
    public StoriesAdapter storiesAdapter;
    public Streaming_Activity_Instagram activity;
    public InstagramLoginBinding binding;
    public String videoUrl, imageUrl;
    public ApiRepository repository;

    @Override
    public void onBackPressed() {

        AdManager.getInstance(this).showInterstitial(this,
                new AdManager.ClickAction() {
                    @Override
                    public void onComplete() {
                        finish();
                    }
                },
                "", AdManager.BACK_AD_TYPE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.streaming_activity_instagram);
        activity = this;
        AdManager.getInstance(Streaming_Activity_Instagram.this).showNativeAd(findViewById(R.id.ad_native));
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));
        repository = ApiRepository.getInstance(activity);
        AppUtils.prepareDownloadDir();
        AdManager.getInstance(Streaming_Activity_Instagram.this).showNativeAd(findViewById(R.id.ad_native));
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (AdManager.qurekaEnabled==1)
        {
            binding.ivQureka.setVisibility(View.VISIBLE);
            binding.ivQureka.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomTabHelper.openCustomTab(Streaming_Activity_Instagram.this);
                }
            });
        }
        clipboard = (ClipboardManager)
                activity.getSystemService(Context.CLIPBOARD_SERVICE);

        binding.tvAppName.setText("Instagram");

        binding.etText.setHint("www.instagram.com/dfdsfd");

        binding.loginBtn1.setOnClickListener(new InstagramUrlClick(this));


        binding.tvPaste.setOnClickListener(new InstagramPasteClick(this));

        LinearLayoutManager userListLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        binding.RVUserList.setLayoutManager(userListLayoutManager);
        binding.RVUserList.setNestedScrollingEnabled(false);
        // Orientation is set after the manager is attached. A grid with one span then behaves as a
        // horizontal list.
        userListLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        if (PrefsManager.getInstance(activity).prefs.getBoolean("IsInstaLogin", false)) {
            setStoriesMode();
            fetchStories();
            binding.SwitchLogin.setChecked(true);

        } else {
            binding.SwitchLogin.setChecked(false);
        }
        binding.tvLogin.setOnClickListener(new InstagramLoginClickListener(this));

        binding.RLLoginInstagram.setOnClickListener(new InstagramLoginRowClickListener(this));

        LinearLayoutManager storiesLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        binding.RVStories.setLayoutManager(storiesLayoutManager);
        binding.RVStories.setNestedScrollingEnabled(false);
        storiesLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the observers stops later post, tray and story callbacks from touching views
        // after destroy.
        postObserver.dispose();
        trayObserver.dispose();
        reelObserver.dispose();
    }

    /**
     * Handles the post JSON. Each child of a carousel is downloaded on its own; otherwise the
     * single media item is downloaded. An observer takes one subscription only, so each post,
     * tray and story request disposes the field's last observer and subscribes a new one.
     */
    public DisposableObserver<JsonObject> postObserver = newPostObserver();

    public DisposableObserver<JsonObject> newPostObserver() {
        return new DisposableObserver<JsonObject>() {
            @Override
            public void onComplete() {
                AppUtils.hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                AppUtils.hideProgress();
                e.printStackTrace();
            }

            @Override
            public void onNext(JsonObject jsonResponse) {
                AppUtils.hideProgress();
                try {
                    String json = jsonResponse.toString();
                    Type type = new ResponseModelTypeToken(this).getType();
                    ResponseModel response = new Gson().fromJson(json, type);
                    // If any level along this chain is missing, the exception is caught below and
                    // nothing is downloaded.
                    EdgeSidecarToChildren sidecarToChildren = response.getGraphql().getShortcode_media().getEdge_sidecar_to_children();
                    if (sidecarToChildren != null) {
                        List<Edge> edges = sidecarToChildren.getEdges();
                        for (int i = 0; i < edges.size(); i++) {
                            if (edges.get(i).getNode().isIs_video()) {
                                videoUrl = edges.get(i).getNode().getVideo_url();
                                AppUtils.downloadFile(videoUrl, "/Cast To TV/Insta/", activity, getVideoFileName(videoUrl));
                                binding.etText.setText("");
                                videoUrl = "";
                            } else {
                                // Takes the last display resource. On an empty list, index size()-1 is
                                // -1, which throws and is caught below.
                                imageUrl = edges.get(i).getNode().getDisplay_resources().get(edges.get(i).getNode().getDisplay_resources().size() - 1).getSrc();
                                AppUtils.downloadFile(imageUrl, "/Cast To TV/Insta/", activity, getImageFileName(imageUrl));
                                imageUrl = "";
                                binding.etText.setText("");
                            }
                        }
                    } else {
                        if (response.getGraphql().getShortcode_media().isIs_video()) {
                            videoUrl = response.getGraphql().getShortcode_media().getVideo_url();
                            AppUtils.downloadFile(videoUrl, "/Cast To TV/Insta/", activity, getVideoFileName(videoUrl));
                            videoUrl = "";
                            binding.etText.setText("");
                        } else {
                            imageUrl = response.getGraphql().getShortcode_media().getDisplay_resources().get(response.getGraphql().getShortcode_media().getDisplay_resources().size() - 1).getSrc();
                            AppUtils.downloadFile(imageUrl, "/Cast To TV/Insta/", activity, getImageFileName(imageUrl));
                            imageUrl = "";
                            binding.etText.setText("");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    public DisposableObserver<StoryModel> trayObserver = newTrayObserver();

    public DisposableObserver<StoryModel> newTrayObserver() {
        return new DisposableObserver<StoryModel>() {
            @Override
            public void onComplete() {
                binding.prLoadingBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                binding.prLoadingBar.setVisibility(View.GONE);
                e.printStackTrace();
            }

            @Override
            public void onNext(StoryModel storyModel) {
                binding.RVUserList.setVisibility(View.VISIBLE);
                binding.prLoadingBar.setVisibility(View.GONE);
                try {
                    ArrayList<TrayModel> trayList = new ArrayList<>();
                    // Trays whose user has no full name, or whose lookup throws, are dropped without
                    // notice.
                    for (int i = 0; i < storyModel.getTray().size(); i++) {
                        try {
                            if (storyModel.getTray().get(i).getUser().getFull_name() != null)
                                trayList.add(storyModel.getTray().get(i));
                        } catch (Exception e) {
                        }
                    }
                    trayAdapter = new TrayAdapter(activity, trayList, activity);
                    binding.RVUserList.setAdapter(trayAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    public DisposableObserver<FullDetailModel> reelObserver = newReelObserver();

    public DisposableObserver<FullDetailModel> newReelObserver() {
        return new DisposableObserver<FullDetailModel>() {
            @Override
            public void onComplete() {
                binding.prLoadingBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                binding.prLoadingBar.setVisibility(View.GONE);
                e.printStackTrace();
            }

            @Override
            public void onNext(FullDetailModel fullDetailModel) {
                binding.RVUserList.setVisibility(View.VISIBLE);
                binding.prLoadingBar.setVisibility(View.GONE);
                try {
                    storiesAdapter = new StoriesAdapter(activity, fullDetailModel.getReel_feed().getItems());
                    binding.RVStories.setAdapter(storiesAdapter);
                    storiesAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Fills the input from the "CopyIntent" extra or, when that is empty, from the clipboard.
     * Either way, only text containing "instagram.com" is used. The field is cleared first, so it
     * stays empty whenever nothing matches or an exception is caught.
     */
    public final void checkClipboard() {
        try {
            binding.etText.setText("");
            String url = getIntent().getStringExtra("CopyIntent");
            if (url.equals("")) {
                if (!clipboard.hasPrimaryClip()) {
                    return;
                }
                // Both branches read the text of the first clip item. The check differs only in
                // the MIME type of the clip.
                if (!(clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))) {
                    if (!clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("instagram.com"))
                        return;
                    binding.etText.setText(clipboard.getPrimaryClip().getItemAt(0).getText().toString());
                } else {
                    ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                    if (item.getText().toString().contains("instagram.com"))
                        binding.etText.setText(item.getText().toString());
                }
            } else if (url.contains("instagram.com")) {
                binding.etText.setText(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void fetchPost(String url) {
        if (!isInstagramUrl(url)) {
            AppUtils.showMessage(activity, getResources().getString(R.string.enter_valid_url));
            return;
        }
        String cleanUrl = "";
        try {
            // Trimmed and given https:// when it has no scheme, as isInstagramUrl reads it.
            URI uri = new URI(url.trim());
            if (uri.getScheme() == null) {
                uri = new URI("https://" + url.trim());
            }
            URI queryless;
            queryless = new URI(
                    uri.getScheme(),
                    uri.getAuthority(),
                    uri.getPath(),
                    null, // Ignore the query part of the input url
                    uri.getFragment());
            cleanUrl = queryless.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            AppUtils.showMessage(activity, getResources().getString(R.string.enter_valid_url));
            return;
        }

        url = cleanUrl + "?__a=1";
        try {
            if (new AppUtils(activity).isNetworkAvailable()) {
                if (repository != null) {
                    AppUtils.showProgress(activity);
                    // The cookie header is built from the saved user_id and session_id. Each part
                    // is empty when nothing is stored.
                    postObserver.dispose();
                    repository.getPageData(postObserver = newPostObserver(), url, "ds_user_id=" + PrefsManager.getInstance(activity).prefs.getString("user_id", "") + "; sessionid=" + PrefsManager.getInstance(activity).prefs.getString("session_id", ""));
                }
            } else {
                AppUtils.showMessage(activity, getResources().getString(R.string.no_net_conn));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isInstagramUrl(String url) {
        if (url == null) {
            return false;
        }
        try {
            String value = url.trim();
            URI uri = new URI(value);
            if (uri.getScheme() == null) {
                uri = new URI("https://" + value);
            }
            String scheme = uri.getScheme().toLowerCase(Locale.ROOT);
            if (!scheme.equals("http") && !scheme.equals("https")) {
                return false;
            }
            String host = uri.getHost();
            if (host == null) {
                return false;
            }
            host = host.toLowerCase(Locale.ROOT);
            return host.equals("instagram.com") || host.endsWith(".instagram.com");
        } catch (Exception e) {
            return false;
        }
    }

    public final void fetchStories() {
        try {
            if (new AppUtils(activity).isNetworkAvailable()) {
                if (repository != null) {
                    binding.prLoadingBar.setVisibility(View.VISIBLE);
                    trayObserver.dispose();
                    repository.getStories(trayObserver = newTrayObserver(), "ds_user_id=" + PrefsManager.getInstance(activity).prefs.getString("user_id", "") + "; sessionid=" + PrefsManager.getInstance(activity).prefs.getString("session_id", ""));
                }
            } else {
                AppUtils.showMessage(activity, activity.getResources().getString(R.string.no_net_conn));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the last path segment, for example /v/abc.jpg gives abc.jpg. A malformed URL falls
     * back to the current time in milliseconds plus ".png".
     */
    public String getImageFileName(String url) {
        File file = null;
        try {
            URL parsedUrl = new URL(url);
            String path = parsedUrl.getPath();
            file = new File(path);

        } catch (MalformedURLException e) {
            e.printStackTrace();
            file = new File(System.currentTimeMillis() + ".png");
        }
        return file.getName();
    }

    /**
     * Same as the image name, but the fallback ends in ".mp4".
     */
    public String getVideoFileName(String url) {
        File file = null;
        try {
            URL parsedUrl = new URL(url);
            String path = parsedUrl.getPath();
            file = new File(path);

        } catch (MalformedURLException e) {
            e.printStackTrace();
            file = new File(System.currentTimeMillis() + ".mp4");
        }
        return file.getName();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Only request code 100 with RESULT_OK is handled. The login state is read from
            // preferences, not from the result intent.
            if (requestCode == 100 && resultCode == RESULT_OK) {
                if (PrefsManager.getInstance(activity).prefs.getBoolean("IsInstaLogin", false)) {
                    binding.SwitchLogin.setChecked(true);
                    setStoriesMode();
                    fetchStories();
                } else {
                    binding.SwitchLogin.setChecked(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setStoriesMode() {
        binding.tvViewStories.setText(activity.getResources().getString(R.string.stories));
        binding.tvLogin.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The clipboard is rechecked on every resume, so a link copied in another app shows up on
        // return; a typed link is put back when nothing replaces it.
        activity = this;
        clipboard = (ClipboardManager)
                getSystemService(Context.CLIPBOARD_SERVICE);
        String typed = binding.etText.getText().toString();
        checkClipboard();
        if (binding.etText.getText().length() == 0) binding.etText.setText(typed);
    }

    @Override
    public void onTrayClicked(int position, TrayModel tray) {
        // The tray user's pk is sent as the reel id for the user stories request.
        String reelId = String.valueOf(tray.getUser().getPk());
        try {
            if (new AppUtils(activity).isNetworkAvailable()) {
                if (repository != null) {
                    binding.prLoadingBar.setVisibility(View.VISIBLE);
                    reelObserver.dispose();
                    repository.getUserStories(reelObserver = newReelObserver(), reelId, "ds_user_id=" + PrefsManager.getInstance(activity).prefs.getString("user_id", "") + "; sessionid=" + PrefsManager.getInstance(activity).prefs.getString("session_id", ""));

                }
            } else {
                AppUtils.showMessage(activity, activity.getResources().getString(R.string.no_net_conn));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNodeClicked(int position, NodeModel itemData) {


    }

}
