/*
 * Runs a start screen that closes the splash, shows native ads, and asks for storage permissions
 * before showing the start interstitial. On API 23 and up, Start checks READ and WRITE external
 * storage and requests them with code 111; onRequestPermissionsResult continues to
 * showInterstitial on a grant. Back either leaves at once through an interstitial, when
 * AdManager.directExitFlag is 1, or toggles an exit panel. Building that panel picks one of three
 * contents: a loaded AdMob native ad, a fallback card, or a Qureka card whose images rotate
 * through the static nativeIndex.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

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
     * Static, so the Qureka image rotation carries on across instances of this activity within the
     * same process; it starts at 0.
     */
    public static int nativeIndex;
    /**
     * Exit panel, shown by the third back branch and hidden by the next back press.
     */
    public LinearLayout exitLayout;
    /**
     * Container whose children are replaced each time the exit panel is built.
     */
    public LinearLayout nativeAdLayout;
    /**
     * Parallel to interImageIds: nativeIndex picks the same position, 0 to 4, from both arrays.
     */
    public int[] roundImageIds = {R.drawable.qureka_round1, R.drawable.qureka_round2, R.drawable.qureka_round3, R.drawable.qureka_round4, R.drawable.qureka_round5};
    public int[] interImageIds = {R.drawable.qureka_inter1, R.drawable.qureka_inter2, R.drawable.qureka_inter3, R.drawable.qureka_inter4, R.drawable.qureka_inter5};

    /**
     * Static helper with the same effect as the second branch of onBackPressed.
     */
    public static void hideExit(Streaming_Activity_SecondStart activity) {
        activity.exitLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // When the flag is set, no exit panel is used; the interstitial's completion finishes the
        // activity.
        if (AdManager.directExitFlag == 1) {
            AdManager.getInstance(this).showInterstitial(this, new AdManager.ClickAction() {
                @Override
                public void onComplete() {
                    finish();
                }
            }, "", AdManager.backPressAdMode);
        } else if (this.exitLayout.getVisibility() == View.VISIBLE) {
            // A back press while the panel is open only closes it, so back presses alternate
            // between showing and hiding the panel.
            this.exitLayout.setVisibility(View.GONE);
        } else {
            // May be null when no ad is loaded; the branch below checks for that.
            NativeAd nativeAd = AdManager.getInstance(this).getNativeAd();
            this.nativeAdLayout.setVisibility(View.VISIBLE);
            // Inflated with no parent and attached below, so the root's layout parameters from XML
            // are not applied.
            final View adLayout = LayoutInflater.from(this).inflate(R.layout.streaming_ads_nativ_admob, null);
            // Clearing first makes a rebuilt panel replace the previous one instead of adding to
            // it.
            this.nativeAdLayout.removeAllViews();
            this.nativeAdLayout.addView(adLayout);
            CardView nativeCard = adLayout.findViewById(R.id.cv_native_ad);
            // Each AdManager colour string must be in a format Color.parseColor accepts, such as
            // #RRGGBB; otherwise parseColor throws IllegalArgumentException and the panel is not
            // built.
            nativeCard.setCardBackgroundColor(Color.parseColor(AdManager.nativeBackgroundColor));
            final NativeAdView adView = adLayout.findViewById(R.id.uadview);
            ((CardView) adView.findViewById(R.id.cv_ad_text)).setCardBackgroundColor(Color.parseColor(AdManager.nativeAccentColor));
            ((TextView) adView.findViewById(R.id.tv_ad_text)).setTextColor(Color.parseColor(AdManager.nativeAccentTextColor));
            ((TextView) adView.findViewById(R.id.ad_headline)).setTextColor(Color.parseColor(AdManager.nativeTextColor));
            ((TextView) adView.findViewById(R.id.ad_body)).setTextColor(Color.parseColor(AdManager.nativeTextColor));
            ((RatingBar) adView.findViewById(R.id.ad_stars)).setProgressTintList(ColorStateList.valueOf(Color.parseColor(AdManager.nativeAccentColor)));
            ((CardView) adView.findViewById(R.id.cv_ad_call_to_action)).setCardBackgroundColor(Color.parseColor(AdManager.nativeAccentColor));
            ((TextView) adView.findViewById(R.id.ad_call_to_action)).setTextColor(Color.parseColor(AdManager.nativeAccentTextColor));
            ((CardView) adView.findViewById(R.id.cv_ad_call_to_action2)).setCardBackgroundColor(Color.parseColor(AdManager.nativeAccentColor));
            ((TextView) adView.findViewById(R.id.tvExit)).setTextColor(Color.parseColor(AdManager.nativeAccentTextColor));
            // AdMob branch, taken only when an ad is loaded and ads are enabled. Each asset view
            // is registered with the NativeAdView before it is filled, and setNativeAd is called
            // last, once every asset is in place.
            if (nativeAd != null && ADS_SplashActivity.adsEnabledFlag == 1) {
                adView.findViewById(R.id.cv_ad).setVisibility(View.GONE);
                adView.setMediaView(adView.findViewById(R.id.ad_media));
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setPriceView(adView.findViewById(R.id.ad_price));
                adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                adView.setStoreView(adView.findViewById(R.id.ad_store));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
                // Missing body, call to action, star rating and advertiser are set INVISIBLE, so
                // they still keep their space in the layout.
                if (nativeAd.getBody() == null) {
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                }
                if (nativeAd.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }
                // A missing icon is set GONE instead, so it takes no space.
                if (nativeAd.getIcon() == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }
                if (nativeAd.getStarRating() == null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }
                if (nativeAd.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }
                adView.setNativeAd(nativeAd);
                // In every branch, the second call-to-action card acts as the exit button, with a
                // listener of its own.
                adView.findViewById(R.id.cv_ad_call_to_action2).setVisibility(View.VISIBLE);
                adView.findViewById(R.id.cv_ad_call_to_action2).setOnClickListener(new SecondStartNativeAdExitClick(this));
            } else if (AdManager.qurekaNativeFlag != 1 || ADS_SplashActivity.adsEnabledFlag != 1) {
                // cv_ad is shown only in this branch.
                adView.findViewById(R.id.cv_ad).setVisibility(View.VISIBLE);
                adView.findViewById(R.id.cv_ad_call_to_action2).setVisibility(View.VISIBLE);
                adView.findViewById(R.id.cv_ad_call_to_action2).setOnClickListener(new SecondStartFallbackExitClick(this));
            } else {
                // Cycle through the five bundled Qureka images
                // The index advances before use, so the first panel shown uses index 1, and values
                // cycle 1, 2, 3, 4, 0.
                if (nativeIndex == 4) {
                    nativeIndex = 0;
                } else {
                    nativeIndex++;
                }
                // Inflated against nativeAdLayout to get its layout parameters but not attached,
                // since it replaces adLayout below.
                final View qurekaLayout = LayoutInflater.from(this).inflate(R.layout.qureka_native, this.nativeAdLayout, false);
                CardView qurekaCard = qurekaLayout.findViewById(R.id.cv_native_ad);
                qurekaCard.setCardBackgroundColor(Color.parseColor(AdManager.nativeBackgroundColor));
                ((CardView) qurekaLayout.findViewById(R.id.cv_ad_text)).setCardBackgroundColor(Color.parseColor(AdManager.nativeAccentColor));
                ((TextView) qurekaLayout.findViewById(R.id.tv_ad_text)).setTextColor(Color.parseColor(AdManager.nativeAccentTextColor));
                ((TextView) qurekaLayout.findViewById(R.id.ad_headline)).setTextColor(Color.parseColor(AdManager.nativeTextColor));
                ((TextView) qurekaLayout.findViewById(R.id.ad_body)).setTextColor(Color.parseColor(AdManager.nativeTextColor));
                CardView qurekaActionCard = qurekaLayout.findViewById(R.id.cv_ad_call_to_action);
                qurekaActionCard.setCardBackgroundColor(Color.parseColor(AdManager.nativeAccentColor));
                ((TextView) qurekaLayout.findViewById(R.id.ad_call_to_action)).setTextColor(Color.parseColor(AdManager.nativeAccentTextColor));
                ((CardView) qurekaLayout.findViewById(R.id.cv_ad_call_to_action2)).setCardBackgroundColor(Color.parseColor(AdManager.nativeAccentColor));
                ((TextView) qurekaLayout.findViewById(R.id.tvExit)).setTextColor(Color.parseColor(AdManager.nativeAccentTextColor));
                GifImageView gifImageView = qurekaLayout.findViewById(R.id.gif_inter_round);
                ImageView qurekaImage = qurekaLayout.findViewById(R.id.qurekaAds);
                ImageView qurekaImage1 = qurekaLayout.findViewById(R.id.qurekaAds1);
                // Both image arrays are read at the same nativeIndex, so the round GIF and the two
                // large images match. Example: at index 1 the panel uses qureka_round2 and
                // qureka_inter2.
                gifImageView.setImageResource(this.roundImageIds[nativeIndex]);
                // Glide loads the same drawable into both image views.
                Glide.with(this).load(getResources().getDrawable(this.interImageIds[nativeIndex])).diskCacheStrategy(DiskCacheStrategy.ALL).into(qurekaImage);
                Glide.with(this).load(getResources().getDrawable(this.interImageIds[nativeIndex])).diskCacheStrategy(DiskCacheStrategy.ALL).into(qurekaImage1);
                // Three separate listeners: one for the action card, one for the whole card and
                // one for the exit button set below.
                qurekaActionCard.setOnClickListener(new SecondStartQurekaActionClick(this));
                qurekaCard.setOnClickListener(new SecondStartQurekaCardClick(this));
                qurekaLayout.findViewById(R.id.cv_ad_call_to_action2).setVisibility(View.VISIBLE);
                qurekaLayout.findViewById(R.id.cv_ad_call_to_action2).setOnClickListener(new SecondStartQurekaExitClick(this));
                // Removes adLayout, so in this branch only the Qureka card is displayed.
                this.nativeAdLayout.removeAllViews();
                this.nativeAdLayout.addView(qurekaLayout);
                adView.findViewById(R.id.cv_ad).setVisibility(View.GONE);
            }
            // Reached from all three content branches, so the panel always opens at this point.
            this.exitLayout.setVisibility(View.VISIBLE);
        }
    }

    public void onClick(View view) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streaming_activity_second_start);
        // splashActivity is a static reference; finishing it here means back from this screen does
        // not return to the splash.
        if (Streaming_Activity_Splash.splashActivity != null) {
            Streaming_Activity_Splash.splashActivity.finish();
        }
        // A full native ad and a banner-style native ad.
        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));
        this.exitLayout = findViewById(R.id.ll_exit);
        this.nativeAdLayout = findViewById(R.id.ll_native_ad);
        findViewById(R.id.llStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomTabHelper.animatePress(v);
                // Before API 23, storage permissions are granted at install time, so no runtime
                // check is needed.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    showInterstitial();
                } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // If either permission is missing, both are requested; request code 111 ties
                    // the answer to onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(Streaming_Activity_SecondStart.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 111);
                } else {
                    showInterstitial();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are ignored here once the base class has handled them.
        if (requestCode == 111) {
            // Only the first result decides, which is WRITE_EXTERNAL_STORAGE in the requested
            // order. An empty array or a denial leaves the user on this screen, and tapping Start
            // asks again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showInterstitial();
            }
        }
    }

    /**
     * Shows the start interstitial; SecondStartToSecondClick runs when it completes.
     */
    public void showInterstitial() {
        // Reached both from a Start tap and from a fresh grant; startAdMode is passed here, unlike
        // the click and back-press modes used elsewhere.
        AdManager.getInstance(this).showInterstitial(this, new SecondStartToSecondClick(this), "", AdManager.startAdMode);
    }
}
