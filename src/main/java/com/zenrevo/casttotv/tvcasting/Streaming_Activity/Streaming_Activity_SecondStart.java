package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.pesonal.adsdk.ADS_SplashActivity;
import com.zenrevo.casttotv.tvcasting.R;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.nativead.NativeAd;
import app.ads.AdManager;
import app.streaming.listeners.SecondStartToSecondClick;
import app.streaming.listeners.SecondStartNativeAdExitClick;
import app.streaming.listeners.SecondStartQurekaActionClick;
import app.streaming.listeners.SecondStartQurekaCardClick;
import app.streaming.listeners.SecondStartQurekaExitClick;
import app.streaming.listeners.SecondStartFallbackExitClick;
import app.util.CustomTabHelper;

import pl.droidsonroids.gif.GifImageView;

public  class Streaming_Activity_SecondStart extends Streaming_Activity_Base {
    /**
     * Static, so the image rotation continues across instances of this screen.
     */
    public static int nativeIndex;
    public LinearLayout exitLayout;
    public LinearLayout nativeAdLayout;
    /**
     * Both arrays have five entries, matching the 0-4 range of nativeIndex.
     */
    public int[] roundImageIds = {R.drawable.qureka_round1, R.drawable.qureka_round2, R.drawable.qureka_round3, R.drawable.qureka_round4, R.drawable.qureka_round5};
    public int[] interImageIds = {R.drawable.qureka_inter1, R.drawable.qureka_inter2, R.drawable.qureka_inter3, R.drawable.qureka_inter4, R.drawable.qureka_inter5};

    /**
     * Static accessor used by click listeners to dismiss the exit panel.
     */
    public static void hideExit(Streaming_Activity_SecondStart streaming_Activity_SecondStart) {
        streaming_Activity_SecondStart.exitLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back press has three paths. With directExitFlag == 1 it leaves after an interstitial. If
        // the exit panel is open, it only closes it. Otherwise it builds and shows the exit panel.
        if (AdManager.directExitFlag == 1) {
            AdManager.getInstance(this).showInterstitial(this, new AdManager.ClickAction() {
                @Override
                public void onComplete() {
                    finish();
                }
            }, "", AdManager.backPressAdMode);
        } else if (this.exitLayout.getVisibility() == View.VISIBLE) {
            this.exitLayout.setVisibility(View.GONE);
        } else {
            // Fetched before inflating; a null result selects one of the two fallback layouts
            // below.
            NativeAd nativeAd = AdManager.getInstance(this).getNativeAd();
            this.nativeAdLayout.setVisibility(View.VISIBLE);
            final View inflate = LayoutInflater.from(this).inflate(R.layout.streaming_ads_nativ_admob, (ViewGroup) null);
            // Clears any previous exit content, so repeated back presses do not stack views.
            this.nativeAdLayout.removeAllViews();
            this.nativeAdLayout.addView(inflate);
            CardView nativeCard = (CardView) inflate.findViewById(R.id.cv_native_ad);
            // Color.parseColor throws if these colour strings are not valid colour text.
            nativeCard.setCardBackgroundColor(Color.parseColor(AdManager.nativeBackgroundColor));
            final NativeAdView NativeAdView = (NativeAdView) inflate.findViewById(R.id.uadview);
            ((CardView) NativeAdView.findViewById(R.id.cv_ad_text)).setCardBackgroundColor(Color.parseColor(AdManager.nativeAccentColor));
            ((TextView) NativeAdView.findViewById(R.id.tv_ad_text)).setTextColor(Color.parseColor(AdManager.nativeAccentTextColor));
            ((TextView) NativeAdView.findViewById(R.id.ad_headline)).setTextColor(Color.parseColor(AdManager.nativeTextColor));
            ((TextView) NativeAdView.findViewById(R.id.ad_body)).setTextColor(Color.parseColor(AdManager.nativeTextColor));
            ((RatingBar) NativeAdView.findViewById(R.id.ad_stars)).setProgressTintList(ColorStateList.valueOf(Color.parseColor(AdManager.nativeAccentColor)));
            ((CardView) NativeAdView.findViewById(R.id.cv_ad_call_to_action)).setCardBackgroundColor(Color.parseColor(AdManager.nativeAccentColor));
            ((TextView) NativeAdView.findViewById(R.id.ad_call_to_action)).setTextColor(Color.parseColor(AdManager.nativeAccentTextColor));
            ((CardView) NativeAdView.findViewById(R.id.cv_ad_call_to_action2)).setCardBackgroundColor(Color.parseColor(AdManager.nativeAccentColor));
            ((TextView) NativeAdView.findViewById(R.id.tvExit)).setTextColor(Color.parseColor(AdManager.nativeAccentTextColor));
            // The native ad is shown only when one is loaded and ads are enabled. Each optional
            // asset that is missing is hidden instead of left blank.
            if (nativeAd != null && ADS_SplashActivity.adsEnabledFlag == 1) {
                NativeAdView.findViewById(R.id.cv_ad).setVisibility(View.GONE);
                NativeAdView.setMediaView((MediaView) NativeAdView.findViewById(R.id.ad_media));
                NativeAdView.setHeadlineView(NativeAdView.findViewById(R.id.ad_headline));
                NativeAdView.setBodyView(NativeAdView.findViewById(R.id.ad_body));
                NativeAdView.setCallToActionView(NativeAdView.findViewById(R.id.ad_call_to_action));
                NativeAdView.setIconView(NativeAdView.findViewById(R.id.ad_app_icon));
                NativeAdView.setPriceView(NativeAdView.findViewById(R.id.ad_price));
                NativeAdView.setStarRatingView(NativeAdView.findViewById(R.id.ad_stars));
                NativeAdView.setStoreView(NativeAdView.findViewById(R.id.ad_store));
                NativeAdView.setAdvertiserView(NativeAdView.findViewById(R.id.ad_advertiser));
                ((TextView) NativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
                NativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
                if (nativeAd.getBody() == null) {
                    NativeAdView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    NativeAdView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) NativeAdView.getBodyView()).setText(nativeAd.getBody());
                }
                if (nativeAd.getCallToAction() == null) {
                    NativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    NativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((TextView) NativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }
                if (nativeAd.getIcon() == null) {
                    NativeAdView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) NativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                    NativeAdView.getIconView().setVisibility(View.VISIBLE);
                }
                if (nativeAd.getStarRating() == null) {
                    NativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) NativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                    NativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
                }
                if (nativeAd.getAdvertiser() == null) {
                    NativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) NativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                    NativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
                }
                // Registered after all asset views are bound and filled.
                NativeAdView.setNativeAd(nativeAd);
                NativeAdView.findViewById(R.id.cv_ad_call_to_action2).setVisibility(View.VISIBLE);
                NativeAdView.findViewById(R.id.cv_ad_call_to_action2).setOnClickListener(new SecondStartNativeAdExitClick(this));
            } else if (AdManager.qurekaNativeFlag != 1 || ADS_SplashActivity.adsEnabledFlag != 1) {
                NativeAdView.findViewById(R.id.cv_ad).setVisibility(View.VISIBLE);
                NativeAdView.findViewById(R.id.cv_ad_call_to_action2).setVisibility(View.VISIBLE);
                NativeAdView.findViewById(R.id.cv_ad_call_to_action2).setOnClickListener(new SecondStartFallbackExitClick(this));
            } else {
                // Cycle through the five bundled Qureka images
                int i = nativeIndex;
                // The index advances before use, so the first panel shown uses index 1, and values
                // cycle 1, 2, 3, 4, 0.
                if (i == 4) {
                    nativeIndex = 0;
                } else {
                    nativeIndex = i + 1;
                }
                // Inflated with attachToRoot false; it replaces the native layout added above only
                // at the end of this branch.
                final View inflate2 = LayoutInflater.from(this).inflate(R.layout.qureka_native, (ViewGroup) this.nativeAdLayout, false);
                CardView qurekaCard = (CardView) inflate2.findViewById(R.id.cv_native_ad);
                qurekaCard.setCardBackgroundColor(Color.parseColor(AdManager.nativeBackgroundColor));
                ((CardView) inflate2.findViewById(R.id.cv_ad_text)).setCardBackgroundColor(Color.parseColor(AdManager.nativeAccentColor));
                ((TextView) inflate2.findViewById(R.id.tv_ad_text)).setTextColor(Color.parseColor(AdManager.nativeAccentTextColor));
                ((TextView) inflate2.findViewById(R.id.ad_headline)).setTextColor(Color.parseColor(AdManager.nativeTextColor));
                ((TextView) inflate2.findViewById(R.id.ad_body)).setTextColor(Color.parseColor(AdManager.nativeTextColor));
                CardView qurekaActionCard = (CardView) inflate2.findViewById(R.id.cv_ad_call_to_action);
                qurekaActionCard.setCardBackgroundColor(Color.parseColor(AdManager.nativeAccentColor));
                ((TextView) inflate2.findViewById(R.id.ad_call_to_action)).setTextColor(Color.parseColor(AdManager.nativeAccentTextColor));
                ((CardView) inflate2.findViewById(R.id.cv_ad_call_to_action2)).setCardBackgroundColor(Color.parseColor(AdManager.nativeAccentColor));
                ((TextView) inflate2.findViewById(R.id.tvExit)).setTextColor(Color.parseColor(AdManager.nativeAccentTextColor));
                GifImageView gifImageView = (GifImageView) inflate2.findViewById(R.id.gif_inter_round);
                ImageView imageView = (ImageView) inflate2.findViewById(R.id.qurekaAds);
                ImageView imageView2 = (ImageView) inflate2.findViewById(R.id.qurekaAds1);
                gifImageView.setImageResource(this.roundImageIds[nativeIndex]);
                Glide.with(this).load(getResources().getDrawable(this.interImageIds[nativeIndex])).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                Glide.with(this).load(getResources().getDrawable(this.interImageIds[nativeIndex])).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView2);
                qurekaActionCard.setOnClickListener(new SecondStartQurekaActionClick(this));
                qurekaCard.setOnClickListener(new SecondStartQurekaCardClick(this));
                inflate2.findViewById(R.id.cv_ad_call_to_action2).setVisibility(View.VISIBLE);
                inflate2.findViewById(R.id.cv_ad_call_to_action2).setOnClickListener(new SecondStartQurekaExitClick(this));
                this.nativeAdLayout.removeAllViews();
                this.nativeAdLayout.addView(inflate2);
                // The cv_ad card belongs to the detached native layout, so this call does not
                // affect what is displayed.
                NativeAdView.findViewById(R.id.cv_ad).setVisibility(View.GONE);
            }
            // All three non-direct paths end with the panel visible, so the next back press closes
            // it.
            this.exitLayout.setVisibility(View.VISIBLE);
        }
    }

    public void onClick(View view) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streaming_activity_second_start);
        // Closes the splash screen, if it is still open, so back navigation does not return to it.
        if (Streaming_Activity_Splash.splashActivity != null) {
            Streaming_Activity_Splash.splashActivity.finish();
        }
        AdManager.getInstance(this).showNativeAd((ViewGroup) findViewById(R.id.ad_native));
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.ad_native_banner));
        this.exitLayout = findViewById(R.id.ll_exit);
        this.nativeAdLayout = findViewById(R.id.ll_native_ad);
        findViewById(R.id.llStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomTabHelper.animatePress(v);
                // Below API 23, permissions are granted at install, so the start action proceeds
                // directly.
                if (Build.VERSION.SDK_INT < 23) {
                    Streaming_Activity_SecondStart.this.showInterstitial();
                } else if (Streaming_Activity_SecondStart.this.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0 || Streaming_Activity_SecondStart.this.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
                    ActivityCompat.requestPermissions(Streaming_Activity_SecondStart.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 111);
                } else {
                    Streaming_Activity_SecondStart.this.showInterstitial();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 111 matches the request code used in the start click handler. If the permission is
        // denied, nothing happens and the user stays on this screen.
        if (requestCode == 111) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                showInterstitial();
            }
        }
    }

    /**
     * Shows the start interstitial; SecondStartToSecondClick runs when it completes.
     */
    public void showInterstitial() {
        AdManager.getInstance(this).showInterstitial(this, new SecondStartToSecondClick(this), "", AdManager.startAdMode);
    }
}
