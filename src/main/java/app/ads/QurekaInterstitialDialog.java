/*
 * Shows a full-screen interstitial that rotates through five round and main image pairs, with
 * colors taken from AdManager's static strings. Taps on the action card or the ad layout call
 * openCustomTab. Close and a released Back both dismiss the dialog held by the
 * AdManager.DismissHandler listener and call onFullScreenAdClosed; close then also opens the link
 * when AdManager.qurekaOpenOnClose is 1. Back still reaches onBackPressed because the key listener
 * returns false.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenrevo.casttotv.tvcasting.R;

import java.util.Objects;

import pl.droidsonroids.gif.GifImageView;

public class QurekaInterstitialDialog extends Dialog {

    public Context context;
    public GifImageView gifImage;
    public ImageView adImage, secondAdImage;
    /**
     * Static, so one rotation is shared by every instance for the life of the process; it starts
     * at 0 but the constructor advances it before onCreate reads it, so the first dialog shows
     * index 1.
     */
    public static int rotationIndex = 0;
    /**
     * While null, close skips straight to the qurekaOpenOnClose check and Back does nothing beyond
     * the default.
     */
    public DismissCallback dismissListener;

    /**
     * Both arrays are read at rotationIndex, which ranges from 0 to 4, so each must keep five
     * entries.
     */
    public int[] roundImages = {R.drawable.qureka_round1, R.drawable.qureka_round2, R.drawable.qureka_round3, R.drawable.qureka_round4, R.drawable.qureka_round5};
    public int[] interImages = {R.drawable.qureka_inter1, R.drawable.qureka_inter2, R.drawable.qureka_inter3, R.drawable.qureka_inter4, R.drawable.qureka_inter5};

    /**
     * Wraps after 4: successive dialogs use indexes 1, 2, 3, 4, 0, 1 and so on, and a dialog that
     * is built but never shown still uses up a step.
     */
    public QurekaInterstitialDialog(Context context) {
        super(context);
        this.context = context;
        // cycle through the five creatives on each new dialog
        if (rotationIndex == 4) rotationIndex = 0;
        else rotationIndex++;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qureka_interstitial_layout);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Set after setContentView, so the window fills the screen with no default dialog
        // background behind the layout.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        gifImage = findViewById(R.id.gif_inter_round);
        adImage = findViewById(R.id.qurekaAds);
        secondAdImage = findViewById(R.id.qurekaAds1);

        CardView callToActionCard = findViewById(R.id.cv_ad_call_to_action);

        callToActionCard.setCardBackgroundColor(Color.parseColor(AdManager.qurekaBackgroundColor));
        ((TextView) findViewById(R.id.ad_call_to_action)).setTextColor(Color.parseColor(AdManager.qurekaTextColor));
        TextView title = findViewById(R.id.ad_headline);
        TextView message = findViewById(R.id.ad_body);

        LinearLayout adLayout = findViewById(R.id.ll_ad);

        // The ad container takes the same background color as the action card and the close icon;
        // parseColor throws IllegalArgumentException on a malformed string.
        adLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdManager.qurekaBackgroundColor)));

        gifImage.setImageResource(roundImages[rotationIndex]);

        Glide.with(context)
                .load(context.getResources().getDrawable(interImages[rotationIndex]))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(adImage);


        // Both image views get the same creative; secondAdImage is loaded from a separate resource
        // fetch and does not share the first Drawable.
        Glide.with(context)
                .load(context.getResources().getDrawable(interImages[rotationIndex]))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(secondAdImage);

        callToActionCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCustomTab(QurekaInterstitialDialog.this, context);
            }
        });

        View qurekaAdLayout = findViewById(R.id.qurekaAdLayout);
        qurekaAdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCustomTab(QurekaInterstitialDialog.this, context);
            }
        });

        ImageView closeButton = findViewById(R.id.qurekaAdsClose);
        closeButton.setImageTintList(ColorStateList.valueOf(Color.parseColor(AdManager.qurekaBackgroundColor)));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissListener != null) {
                    // the listener is always AdManager's handler: close its dialog and continue
                    ((AdManager.DismissHandler) dismissListener).dialog.dismiss();
                    ((AdManager.DismissHandler) dismissListener).manager.onFullScreenAdClosed();
                }
                // Runs after the dismissal steps, so with the value 1 the link opens as the
                // interstitial closes, even when no listener is set.
                if (AdManager.qurekaOpenOnClose == 1) {
                    openCustomTab(QurekaInterstitialDialog.this, context);
                }

            }
        });

        // Back, once released, closes through the handler; other keys do not. dismissListener must
        // be an AdManager.DismissHandler, or the cast throws ClassCastException.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && dismissListener != null) {
                    ((AdManager.DismissHandler) dismissListener).dialog.dismiss();
                    ((AdManager.DismissHandler) dismissListener).manager.onFullScreenAdClosed();
                }
                return false;
            }
        });

    }

    /**
     * Same launch as QurekaAdDialog.openCustomTab: custom-tab extras on a VIEW intent for
     * AdManager.qurekaUrl, nothing when the URL is empty, and an unpinned fallback intent if the
     * pinned browser package cannot start.
     */
    public static void openCustomTab(QurekaInterstitialDialog dialog, Context context) {
        Objects.requireNonNull(dialog);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Bundle bundle = new Bundle();
        bundle.putBinder(CustomTabsIntent.EXTRA_SESSION, null);
        intent.putExtras(bundle);
        intent.putExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, ContextCompat.getColor(context, R.color.colorPrimary));

        if(!AdManager.qurekaUrl.equals("")) {
            intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true);
            Uri uri = Uri.parse(AdManager.qurekaUrl);
            try {
                intent.setPackage("com.android.chrome");
                intent.setData(uri);
                ContextCompat.startActivity(context, intent, null);
            } catch (Exception e) {
                e.printStackTrace();

                // Chrome not available: fall back to any browser
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        }
    }

    /**
     * Declares no methods; it serves only as the type of dismissListener.
     */
    public interface DismissCallback {
    }

}
