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

/**
 * Inflates native ad layouts and colours them from the manager's static colour strings.
 */
public class NativeAdRenderer {

    public Context context;

    public NativeAdRenderer(Context context) {
        this.context = context;
    }

    /**
     * Fills the full native layout; missing body, icon, rating or advertiser views are hidden with
     * GONE.
     */
    public void populateAdView(NativeAd ad, ViewGroup container) {
        container.setVisibility(View.VISIBLE);

        final View adView = LayoutInflater.from(context)
                .inflate(R.layout.ads_nativ_admob, null, false);
        // Old content is removed so only one ad view sits in the container.
        container.removeAllViews();
        container.addView(adView);
        CardView cardView = adView.findViewById(R.id.cv_native_ad);
        // Color.parseColor throws on a malformed string, so these colour fields must hold valid
        // values like "#FFFFFF".
        cardView.setCardBackgroundColor(Color.parseColor(AdManager.nativeBackgroundColor));
        NativeAdView adView3 = (NativeAdView) adView
                .findViewById(R.id.uadview);

        CardView adTextBackBackground = (CardView) adView3.findViewById(R.id.cv_ad_text);
        adTextBackBackground.setCardBackgroundColor(Color.parseColor(AdManager.accentColor));
        TextView adTextText = (TextView) adView3.findViewById(
                R.id.tv_ad_text);
        adTextText.setTextColor(Color.parseColor(AdManager.accentTextColor));
        TextView adHeading = (TextView) adView3.findViewById(
                R.id.ad_headline);
        adHeading.setTextColor(Color.parseColor(AdManager.nativeTextColor));
        TextView adBodyText = (TextView) adView3.findViewById(
                R.id.ad_body);
        adBodyText.setTextColor(Color.parseColor(AdManager.nativeTextColor));
        RatingBar adStars = (RatingBar) adView3.findViewById(
                R.id.ad_stars);
        adStars.setProgressTintList(ColorStateList.valueOf(Color.parseColor(AdManager.accentColor)));


        CardView adCTABackground = (CardView) adView3.findViewById(R.id.cv_ad_call_to_action);
        adCTABackground.setCardBackgroundColor(Color.parseColor(AdManager.accentColor));
        TextView adCta = (TextView) adView3.findViewById(
                R.id.ad_call_to_action);
        adCta.setTextColor(Color.parseColor(AdManager.accentTextColor));
        MediaView adMedia = (MediaView) adView3.findViewById(R.id.ad_media);
        // Each asset view is registered before setNativeAd so the SDK can track it.
        adView3.setMediaView(adMedia);
        adView3.setHeadlineView(adHeading);
        adView3.setBodyView(adBodyText);
        adView3.setCallToActionView(adCta);
        adView3.setIconView(adView3.findViewById(R.id.ad_app_icon));
        adView3.setPriceView(adView3.findViewById(R.id.ad_price));
        adView3.setStarRatingView(adStars);
        adView3.setStoreView(adView3.findViewById(R.id.ad_store));
        adView3.setAdvertiserView(adView3.findViewById(R.id.ad_advertiser));

        ((TextView) adView3.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView3.getCallToActionView()).setText(ad.getCallToAction());
        adView3.getMediaView().setMediaContent(ad.getMediaContent());


        if (ad.getBody() == null) {
            adView3.getBodyView().setVisibility(View.GONE);
        } else {
            adView3.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView3.getBodyView()).setText(ad.getBody());
        }

        if (ad.getIcon() == null) {
            adView3.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView3.getIconView())
                    .setImageDrawable(ad.getIcon().getDrawable());
            adView3.getIconView().setVisibility(View.VISIBLE);
        }

        if (ad.getStarRating() == null) {
            adView3.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView3.getStarRatingView())
                    .setRating(ad.getStarRating().floatValue());
            adView3.getStarRatingView().setVisibility(View.VISIBLE);
            // With stars shown the body is cut to one line so the rating fits.
            adBodyText.setMaxLines(1);
        }

        if (ad.getAdvertiser() == null) {
            adView3.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView3.getAdvertiserView()).setText(ad.getAdvertiser());
            adView3.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called last, after every asset view is registered and filled.
        adView3.setNativeAd(ad);

    }

    /**
     * Same as populateAdView with the banner layout; a missing body uses INVISIBLE so the row
     * keeps its height.
     */
    public void populateBannerView(NativeAd ad, ViewGroup container) {
        container.setVisibility(View.VISIBLE);

        final View adView = LayoutInflater.from(context)
                .inflate(R.layout.ads_nativ_banner_admob, null, false);
        container.removeAllViews();
        container.addView(adView);
        CardView cardView = adView.findViewById(R.id.cv_native_ad);
        cardView.setCardBackgroundColor(Color.parseColor(AdManager.nativeBackgroundColor));
        NativeAdView adView3 = (NativeAdView) adView
                .findViewById(R.id.uadview);

        CardView adTextBackBackground = (CardView) adView3.findViewById(R.id.cv_ad_text);
        adTextBackBackground.setCardBackgroundColor(Color.parseColor(AdManager.accentColor));
        TextView adTextText = (TextView) adView3.findViewById(
                R.id.tv_ad_text);
        adTextText.setTextColor(Color.parseColor(AdManager.accentTextColor));
        TextView adHeading = (TextView) adView3.findViewById(
                R.id.ad_headline);
        adHeading.setTextColor(Color.parseColor(AdManager.nativeTextColor));
        TextView adBodyText = (TextView) adView3.findViewById(
                R.id.ad_body);
        adBodyText.setTextColor(Color.parseColor(AdManager.nativeTextColor));
        RatingBar adStars = (RatingBar) adView3.findViewById(
                R.id.ad_stars);
        adStars.setProgressTintList(ColorStateList.valueOf(Color.parseColor(AdManager.accentColor)));


        CardView adCTABackground = (CardView) adView3.findViewById(R.id.cv_ad_call_to_action);
        adCTABackground.setCardBackgroundColor(Color.parseColor(AdManager.accentColor));
        TextView adCta = (TextView) adView3.findViewById(
                R.id.ad_call_to_action);
        adCta.setTextColor(Color.parseColor(AdManager.accentTextColor));
        MediaView adMedia = (MediaView) adView3.findViewById(R.id.ad_media);
        adView3.setMediaView(adMedia);
        adView3.setHeadlineView(adHeading);
        adView3.setBodyView(adBodyText);
        adView3.setCallToActionView(adCta);
        adView3.setIconView(adView3.findViewById(R.id.ad_app_icon));
        adView3.setPriceView(adView3.findViewById(R.id.ad_price));
        adView3.setStarRatingView(adStars);
        adView3.setStoreView(adView3.findViewById(R.id.ad_store));
        adView3.setAdvertiserView(adView3.findViewById(R.id.ad_advertiser));

        ((TextView) adView3.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView3.getCallToActionView()).setText(ad.getCallToAction());
        adView3.getMediaView().setMediaContent(ad.getMediaContent());


        if (ad.getBody() == null) {
            // INVISIBLE keeps the space reserved, unlike GONE in the full layout.
            adView3.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView3.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView3.getBodyView()).setText(ad.getBody());
        }

        if (ad.getIcon() == null) {
            adView3.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView3.getIconView())
                    .setImageDrawable(ad.getIcon().getDrawable());
            adView3.getIconView().setVisibility(View.VISIBLE);
        }

        if (ad.getStarRating() == null) {
            adView3.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView3.getStarRatingView())
                    .setRating(ad.getStarRating().floatValue());
            adView3.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (ad.getAdvertiser() == null) {
            adView3.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView3.getAdvertiserView()).setText(ad.getAdvertiser());
            adView3.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called last, after all asset views are set.
        adView3.setNativeAd(ad);

    }
}
