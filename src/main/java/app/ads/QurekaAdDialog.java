/*
 * Shows a full-screen dialog on a transparent window, colored from AdManager's static color
 * strings. Taps on the action card or the ad layout call openCustomTab. The close button only
 * calls dismissListener; a released Back key calls it too and then still reaches onBackPressed,
 * which cancels a cancelable dialog.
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
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenrevo.casttotv.tvcasting.R;

import java.util.Objects;

import pl.droidsonroids.gif.GifImageView;

/**
 * Full-screen dialog that always shows the first Qureka creative. Any tap on the ad opens
 * AdManager.qurekaUrl; close or Back notifies dismissListener.
 */
public class QurekaAdDialog extends Dialog {

    public Context context;
    public GifImageView gifImage;
    public ImageView adImage;

    /**
     * Set by the caller after construction; while it is null, close and Back notify no one.
     */
    public QurekaDismissListener dismissListener;

    /**
     * roundImages feeds the animated GIF view and interImages the main ad image.
     */
    public int[] roundImages = {R.drawable.qureka_round1, R.drawable.qureka_round2, R.drawable.qureka_round3, R.drawable.qureka_round4, R.drawable.qureka_round5};
    public int[] interImages = {R.drawable.qureka_inter1, R.drawable.qureka_inter2, R.drawable.qureka_inter3, R.drawable.qureka_inter4, R.drawable.qureka_inter5};

    /**
     * theme is passed straight to Dialog, so the window style comes from the caller.
     */
    public QurekaAdDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_appopen_qureka);
        // Applied after setContentView, so the window fills the screen and only the layout's own
        // views paint a background.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView callToAction = findViewById(R.id.ad_call_to_action);
        TextView adHeadLine = findViewById(R.id.ad_headline);
        TextView adDesc = findViewById(R.id.ad_body);

        gifImage = findViewById(R.id.gif_inter_round);
        adImage = findViewById(R.id.qurekaAds);

        gifImage.setImageResource(roundImages[0]);

        CardView callToActionCard = findViewById(R.id.cv_ad_call_to_action);

        // Color.parseColor throws IllegalArgumentException if the AdManager color string is not a
        // valid color, so onCreate fails on a bad value.
        callToActionCard.setCardBackgroundColor(Color.parseColor(AdManager.qurekaBackgroundColor));
        callToAction.setTextColor(Color.parseColor(AdManager.qurekaTextColor));

        Glide.with(context).load(context.getResources().getDrawable(interImages[0]))
               .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(adImage);


        callToActionCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCustomTab(QurekaAdDialog.this, context);
            }
        });

        // The whole ad layout is clickable as well, so a tap anywhere on the creative opens the
        // link, not just a tap on the action card.
        View qurekaAdLayout = findViewById(R.id.qurekaAdLayout);
        qurekaAdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCustomTab(QurekaAdDialog.this, context);
            }
        });

        ImageView nextBtn = findViewById(R.id.iv_next);
        nextBtn.setImageTintList(ColorStateList.valueOf(Color.parseColor(AdManager.qurekaBackgroundColor)));

        View closeButton = findViewById(R.id.qurekaAdsClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only notifies; the dialog stays on screen unless the listener dismisses it.
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }

            }
        });

        // Back dismisses once, when the key is released; other keys and the down event do not.
        // Returning false lets Back still reach the dialog.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && dismissListener != null) {
                    dismissListener.onDismiss();
                }
                return false;
            }
        });

    }

    /**
     * Builds a VIEW intent with custom-tab extras (null session, primary toolbar color, instant
     * apps) and opens AdManager.qurekaUrl; when that URL is empty it returns without launching
     * anything.
     */
    public static void openCustomTab(QurekaAdDialog dialog, Context context) {
        Objects.requireNonNull(dialog);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Bundle bundle = new Bundle();
        // The EXTRA_SESSION key being present, even with a null binder, is what marks the intent
        // as a custom-tab request.
        bundle.putBinder(CustomTabsIntent.EXTRA_SESSION, null);
        intent.putExtras(bundle);
        intent.putExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, ContextCompat.getColor(context, R.color.colorPrimary));

        if(!AdManager.qurekaUrl.equals("")) {
            intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true);
            Uri uri = Uri.parse(AdManager.qurekaUrl);
            try {
                // Pinned to one browser package first; if starting it throws, the catch below
                // retries with an unpinned intent that carries none of the custom-tab extras.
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


    public interface QurekaDismissListener {
        void onDismiss();
    }

}
