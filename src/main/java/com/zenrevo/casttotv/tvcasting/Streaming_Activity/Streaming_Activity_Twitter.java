/*
 * Screen for downloading Twitter media from a pasted tweet link. downloadTwitterVideo shows
 * progress and posts the link through Retrofit, with the result handled by a TwitterObserver built
 * with responseCallback. That callback picks one media entry, names the file with buildFileName,
 * and saves it under "/Cast To TV/Twitter/". checkClipboard runs on each resume and fills the
 * input from the CopyIntent extra or the clipboard when the text contains "twitter.com".
 * Back-press finishes only after the AdManager interstitial completes.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.TwitterResponse;

import app.ads.AdManager;
import app.network.api.RetrofitClient;
import app.network.api.ApiRepository;
import app.network.api.TwitterObserver;
import app.streaming.listeners.TwitterPasteClick;
import app.streaming.listeners.TwitterLinkClick;
import app.databinding.TextInputBinding;
import app.util.AppUtils;
import app.util.CustomTabHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class Streaming_Activity_Twitter extends Streaming_Activity_Base {

    public TextInputBinding binding;
    public Streaming_Activity_Twitter activity;
    /**
     * Holds the URL of the media entry picked in the latest onNext.
     */
    public String videoUrl;
    public ApiRepository repository;
    public ClipboardManager clipboardManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.streaming_global_ui);
        activity = this;

        repository = ApiRepository.getInstance(this);
        AppUtils.prepareDownloadDir();
        clipboardManager = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);
        binding.etText.setHint("www.twitter.com/dfdsfd");
        binding.loginBtn1.setOnClickListener(new TwitterLinkClick(this));
        binding.tvPaste.setOnClickListener(new TwitterPasteClick(this));
        binding.tvAppName2.setText(getResources().getString(R.string.twitter_app_name));


        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (AdManager.customTabStatus==1){
            binding.ivQureka.setVisibility(View.VISIBLE);
            binding.ivQureka.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomTabHelper.openCustomTab(Streaming_Activity_Twitter.this);
                }
            });
        }



    }

    /**
     * Returns the last segment of the URL path, which excludes any query. For example, a URL whose
     * path is "/media/abc.jpg" gives "abc.jpg". Only a malformed URL uses the fallback:
     * milliseconds plus ".jpg" for "image", and plus ".mp4" for any other media type.
     */
    public String buildFileName(String url, String mediaType) {
        if (mediaType.equals("image")) {
            try {
                return new File(new URL(url).getPath()).getName();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return System.currentTimeMillis() + ".jpg";
            }
        }

        try {
            return new File(new URL(url).getPath()).getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return System.currentTimeMillis() + ".mp4";
        }
    }

    /**
     * Progress is shown before the request, and onNext, onComplete and onError each hide it. When
     * offline, a no_net_conn message is shown instead. A null repository sends nothing.
     */
    public final void downloadTwitterVideo(String url) {
        try {

            if (new AppUtils(activity).isNetworkAvailable()) {

                if (repository != null) {
                    AppUtils.showProgress(activity);
                    // The tweet link is sent to a fixed endpoint on the IO scheduler, and results
                    // come back on the main thread so the callback can update the field.
                    RetrofitClient.INSTANCE.getApi().postTwitterResponse("https://twittervideodownloaderpro.com/twittervideodownloadv2/index.php", url)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TwitterObserver(repository, responseCallback));
                }
            } else {
                AppUtils.showMessage(activity, getResources().getString(R.string.no_net_conn));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DisposableObserver<TwitterResponse> responseCallback=new DisposableObserver<TwitterResponse>() {
        @Override
        public void onNext(TwitterResponse twitterResponse) {

            AppUtils.hideProgress();
            try {
                // The first entry's type decides the branch. For "image", the first entry is
                // downloaded; for any other type, the last entry is used, so a list of three video
                // entries downloads the third.
                videoUrl = twitterResponse.getVideos().get(0).getUrl();
                if (twitterResponse.getVideos().get(0).getType().equals("image")) {
                    AppUtils.downloadFile(videoUrl,"/Cast To TV/Twitter/", activity,buildFileName(videoUrl, "image"));
                    binding.etText.setText("");
                }else {
                    videoUrl = twitterResponse.getVideos().get(twitterResponse.getVideos().size() - 1).getUrl();
                    AppUtils.downloadFile(videoUrl,"/Cast To TV/Twitter/", activity,buildFileName(videoUrl, "mp4"));
                    binding.etText.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showMessage(activity,getResources().getString(R.string.no_media_on_tweet));
            }
        }

        @Override
        public void onComplete() {
            AppUtils.hideProgress();
        }

        @Override
        public void onError(Throwable e) {
            AppUtils.hideProgress();
            e.printStackTrace();
            // Failures of the request itself show request_failed, unlike media-parsing failures in
            // onNext.
            AppUtils.showMessage(activity, getResources().getString(R.string.request_failed));
        }
    };

    @Override
    public void onBackPressed() {
        // The screen closes only in onComplete, after AdManager has handled backAdStatus.
        AdManager.getInstance(this).showInterstitial(this, new AdManager.ClickAction() {
            @Override
            public void onComplete() {
                finish();
            }
        }, "",AdManager.backAdStatus);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity=this;
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // A typed link is put back when the clipboard check leaves the field empty.
        String typed = binding.etText.getText().toString();
        checkClipboard();
        if (binding.etText.getText().length() == 0) binding.etText.setText(typed);
    }

    /**
     * The field is cleared first, and a value is accepted only if it contains "twitter.com". An
     * empty CopyIntent extra falls back to the first clipboard item, with plain and other MIME
     * types treated alike. An absent extra makes equals throw, and the catch leaves the field
     * empty.
     */
    public final void checkClipboard() {
        try {
            binding.etText.setText("");
            String copyIntent = getIntent().getStringExtra("CopyIntent");
            if (copyIntent.equals("")) {
                if (!clipboardManager.hasPrimaryClip()) {
                    return;
                }

                if (!(clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))) {

                    if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("twitter.com")) {
                        binding.etText.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                        return;
                    } else {
                        return;
                    }
                }
                ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                if (item.getText().toString().contains("twitter.com")) {
                    binding.etText.setText(item.getText().toString());
                    return;
                } else {
                    return;
                }
            } else if (copyIntent.contains("twitter.com")) {
                binding.etText.setText(copyIntent);
                return;
            }
            return;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
