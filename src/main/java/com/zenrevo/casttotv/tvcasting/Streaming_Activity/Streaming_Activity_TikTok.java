/*
 * Screen for downloading a TikTok video from a pasted link. downloadTikTokVideo sends the link to
 * the API through Retrofit on an IO thread and subscribes a TiktokObserver built with
 * responseCallback. That callback saves the main video under "/Cast To TV/TikTok/" and clears the
 * field when the response code is "200". On every resume, checkClipboard fills the input from the
 * CopyIntent extra or the clipboard. Back-press goes through an AdManager interstitial and
 * finishes the screen only after it completes.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.TiktokModel;

import app.ads.AdManager;
import app.network.api.RetrofitClient;
import app.network.api.ApiRepository;
import app.network.api.TiktokObserver;
import app.streaming.listeners.TikTokPasteClickListener;
import app.streaming.listeners.TikTokUrlClickListener;
import app.databinding.TextInputBinding;
import app.util.AppUtils;
import app.util.CustomTabHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class Streaming_Activity_TikTok extends Streaming_Activity_Base {

    /**
     * Bound to streaming_global_ui, the same layout the Twitter screen uses; the hint and title
     * text are what make it the TikTok screen.
     */
    public TextInputBinding binding;

    public Streaming_Activity_TikTok activity;
    public ApiRepository repository;
    public ClipboardManager clipboardManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.streaming_global_ui);
        // Kept as a field so the anonymous callbacks and listeners use it as their context;
        // onResume sets it again.
        activity=this;

        repository=ApiRepository.getInstance(this);
        // The download folder is prepared before any request, since responseCallback writes into
        // it.
        AppUtils.prepareDownloadDir();
        clipboardManager = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);
        binding.etText.setHint("www.tiktok.com/dfdsfd");

        binding.tvPaste.setOnClickListener(new TikTokPasteClickListener(this));
        binding.loginBtn1.setOnClickListener(new TikTokUrlClickListener(this));

        binding.tvAppName2.setText(getResources().getString(R.string.tiktok_app_name));

        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Only the value 1 makes the extra icon visible and clickable; otherwise it keeps its
        // layout visibility.
        if (AdManager.customTabStatus==1){
            binding.ivQureka.setVisibility(View.VISIBLE);
            binding.ivQureka.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomTabHelper.openCustomTab(Streaming_Activity_TikTok.this);
                }
            });
        }



    }

    /**
     * When offline, it shows a message and sends nothing. A null repository sends nothing and
     * shows nothing. Any exception is printed and swallowed.
     */
    public final void downloadTikTokVideo(String url) {
        try {

            if (new AppUtils(activity).isNetworkAvailable()) {
                if (repository != null) {
                    // The request runs on the IO scheduler, and results are observed on the main
                    // thread so responseCallback can touch views.
                    RetrofitClient.INSTANCE.getApi().fetchTiktok(AppUtils.tiktokApiUrl, url)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TiktokObserver(repository, responseCallback));
                }
            } else {
                AppUtils.showMessage(activity, "No Internet Connection");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onNext, onComplete and onError handle the result, completion and error. Each one hides
     * the progress indicator.
     */
    public DisposableObserver<TiktokModel> responseCallback=new DisposableObserver<TiktokModel>() {
        @Override
        public void onNext(TiktokModel tiktokResponse) {
            AppUtils.hideProgress();
            try {
                // The code is compared as the string "200"; any other value leaves the field and
                // the files untouched.
                if (tiktokResponse.getResponsecode().equals("200")) {
                    // The file is named "tiktok_" plus the current milliseconds plus ".mp4", so
                    // repeated downloads never share a name. A null data object throws and is
                    // caught below.
                    AppUtils.downloadFile(tiktokResponse.getData().getMainvideo(),"/Cast To TV/TikTok/", activity,"tiktok_" + System.currentTimeMillis() + ".mp4");
                    binding.etText.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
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
            // Every failed request ends in the same request_failed message.
            AppUtils.showMessage(activity, getResources().getString(R.string.request_failed));
        }
    };

    @Override
    public void onBackPressed() {
        // finish runs only in onComplete, and backAdStatus is passed so AdManager decides whether
        // an ad is shown first.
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
        // Runs on every resume, so the field is refilled each time the user comes back from
        // copying a link; a typed link is put back when nothing replaces it.
        String typed = binding.etText.getText().toString();
        checkClipboard();
        if (binding.etText.getText().length() == 0) binding.etText.setText(typed);
    }

    /**
     * The field is cleared first. An empty CopyIntent extra means the clipboard is checked. A
     * non-empty extra is used only if it contains "tiktok"; otherwise the field stays empty. If
     * the extra is absent, getStringExtra returns null, the equals call throws, and the catch
     * leaves the field empty.
     */
    public final void checkClipboard() {
        try {
            binding.etText.setText("");
            String copyIntent = getIntent().getStringExtra("CopyIntent");
            if (copyIntent.equals("")) {
                if (!clipboardManager.hasPrimaryClip()) {
                    return;
                }

                // Plain-text and other clips are treated alike: the first item's text is used only
                // when it contains "tiktok".
                if (!(clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))) {

                    if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("tiktok")) {
                        binding.etText.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                        return;
                    } else {
                        return;
                    }
                }
                ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                if (item.getText().toString().contains("tiktok")) {
                    binding.etText.setText(item.getText().toString());
                    return;
                } else {
                    return;
                }
            } else if (copyIntent.contains("tiktok")) {
                binding.etText.setText(copyIntent);
                return;
            }
            return;

        } catch (Exception e) {
        e.printStackTrace();
        }
    }


}
