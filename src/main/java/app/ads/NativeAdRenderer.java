/*
 * Binds a Google Mobile Ads NativeAd into a container using one of two layouts: populateAdView
 * uses the full native layout and populateBannerView the compact banner layout. Each call replaces
 * whatever the container held and tints the card, badge, texts, stars and call-to-action from
 * AdManager's static color strings. It then registers each asset view with the NativeAdView, fills
 * them, hides the assets the ad lacks and finally hands the ad to the NativeAdView. The stored
 * context is used only to inflate the layouts.
 */
package app.ads;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.zenrevo.casttotv.tvcasting.R;

public class NativeAdRenderer {

    public Context context;

    public NativeAdRenderer(Context context) {
        this.context = context;
    }

    /**
     * Makes the container visible, then replaces its children with a newly inflated full layout,
     * so calling it again swaps the new ad in place.
     */
    public void populateAdView(NativeAd ad, ViewGroup container) {
        container.setVisibility(View.VISIBLE);

        // Inflated with no root, so the XML root's layout_* attributes are dropped and addView
        // gives the view the container's default layout params.
        final View adView = LayoutInflater.from(context)
                .inflate(R.layout.ads_nativ_admob, null, false);
        container.removeAllViews();
        container.addView(adView);
        CardView cardView = adView.findViewById(R.id.cv_native_ad);
        // Each color string must be accepted by Color.parseColor, e.g. "#FFFFFF" or "#80000000"; a
        // null or malformed value throws and stops the bind before setNativeAd is reached.
        cardView.setCardBackgroundColor(Color.parseColor(AdManager.nativeBackgroundColor));
        NativeAdView nativeAdView = adView
                .findViewById(R.id.uadview);

        CardView adBadgeBackground = nativeAdView.findViewById(R.id.cv_ad_text);
        adBadgeBackground.setCardBackgroundColor(Color.parseColor(AdManager.accentColor));
        TextView adBadgeText = nativeAdView.findViewById(
                R.id.tv_ad_text);
        adBadgeText.setTextColor(Color.parseColor(AdManager.accentTextColor));
        TextView adHeading = nativeAdView.findViewById(
                R.id.ad_headline);
        adHeading.setTextColor(Color.parseColor(AdManager.nativeTextColor));
        TextView adBodyText = nativeAdView.findViewById(
                R.id.ad_body);
        adBodyText.setTextColor(Color.parseColor(AdManager.nativeTextColor));
        RatingBar adStars = nativeAdView.findViewById(
                R.id.ad_stars);
        adStars.setProgressTintList(ColorStateList.valueOf(Color.parseColor(AdManager.accentColor)));


        CardView adCTABackground = nativeAdView.findViewById(R.id.cv_ad_call_to_action);
        adCTABackground.setCardBackgroundColor(Color.parseColor(AdManager.accentColor));
        TextView adCta = nativeAdView.findViewById(
                R.id.ad_call_to_action);
        adCta.setTextColor(Color.parseColor(AdManager.accentTextColor));
        // Each asset view is registered with the NativeAdView so the SDK can attach click handling
        // to it and track impressions.
        MediaView adMedia = nativeAdView.findViewById(R.id.ad_media);
        nativeAdView.setMediaView(adMedia);
        nativeAdView.setHeadlineView(adHeading);
        nativeAdView.setBodyView(adBodyText);
        nativeAdView.setCallToActionView(adCta);
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        // The price and store views are registered but never filled or hidden in this method, so
        // they keep what the layout defines.
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(adStars);
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

        ((TextView) nativeAdView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) nativeAdView.getCallToActionView()).setText(ad.getCallToAction());
        // Headline, call-to-action and media are set without null checks, while the optional
        // assets below are checked one by one.
        nativeAdView.getMediaView().setMediaContent(ad.getMediaContent());


        // A missing body is removed from the layout (GONE), so the views below it move up; the
        // banner variant keeps the space instead.
        if (ad.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.GONE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(ad.getBody());
        }

        if (ad.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView())
                    .setImageDrawable(ad.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        if (ad.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView())
                    .setRating(ad.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
            // With stars showing, the body is cut to one line; without a rating it keeps the
            // layout's own line limit.
            adBodyText.setMaxLines(1);
        }

        if (ad.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(ad.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called last, after every view is registered and filled, so the NativeAdView works with
        // the finished assets.
        nativeAdView.setNativeAd(ad);

    }

    /**
     * Same steps as populateAdView on the compact banner layout; a missing body stays INVISIBLE,
     * and the body line count is never changed.
     */
    public void populateBannerView(NativeAd ad, ViewGroup container) {
        container.setVisibility(View.VISIBLE);

        // Also inflated without a root, so the same layout-param rule applies as in
        // populateAdView.
        final View adView = LayoutInflater.from(context)
                .inflate(R.layout.ads_nativ_banner_admob, null, false);
        container.removeAllViews();
        container.addView(adView);
        CardView cardView = adView.findViewById(R.id.cv_native_ad);
        cardView.setCardBackgroundColor(Color.parseColor(AdManager.nativeBackgroundColor));
        NativeAdView nativeAdView = adView
                .findViewById(R.id.uadview);

        CardView adBadgeBackground = nativeAdView.findViewById(R.id.cv_ad_text);
        adBadgeBackground.setCardBackgroundColor(Color.parseColor(AdManager.accentColor));
        TextView adBadgeText = nativeAdView.findViewById(
                R.id.tv_ad_text);
        adBadgeText.setTextColor(Color.parseColor(AdManager.accentTextColor));
        TextView adHeading = nativeAdView.findViewById(
                R.id.ad_headline);
        adHeading.setTextColor(Color.parseColor(AdManager.nativeTextColor));
        TextView adBodyText = nativeAdView.findViewById(
                R.id.ad_body);
        adBodyText.setTextColor(Color.parseColor(AdManager.nativeTextColor));
        RatingBar adStars = nativeAdView.findViewById(
                R.id.ad_stars);
        adStars.setProgressTintList(ColorStateList.valueOf(Color.parseColor(AdManager.accentColor)));


        CardView adCTABackground = nativeAdView.findViewById(R.id.cv_ad_call_to_action);
        adCTABackground.setCardBackgroundColor(Color.parseColor(AdManager.accentColor));
        TextView adCta = nativeAdView.findViewById(
                R.id.ad_call_to_action);
        adCta.setTextColor(Color.parseColor(AdManager.accentTextColor));
        MediaView adMedia = nativeAdView.findViewById(R.id.ad_media);
        nativeAdView.setMediaView(adMedia);
        nativeAdView.setHeadlineView(adHeading);
        nativeAdView.setBodyView(adBodyText);
        nativeAdView.setCallToActionView(adCta);
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(adStars);
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

        ((TextView) nativeAdView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) nativeAdView.getCallToActionView()).setText(ad.getCallToAction());
        nativeAdView.getMediaView().setMediaContent(ad.getMediaContent());


        if (ad.getBody() == null) {
            // INVISIBLE keeps the body's space, so the compact row keeps its height when the ad
            // has no body.
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(ad.getBody());
        }

        if (ad.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView())
                    .setImageDrawable(ad.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        if (ad.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView())
                    .setRating(ad.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (ad.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(ad.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // As in populateAdView, the ad is attached only after all views are set.
        nativeAdView.setNativeAd(ad);

    }
}
