/*
 * Full-screen dialog that shows an ad described by a NativeAdInfo: onCreate sets up the window,
 * fills the icon, media and text views, and wires the call-to-action and close buttons. The
 * missing-info, failed-bind, close-button and Back-key paths all report to closeListener cast to
 * AdManager.DialogCloseHandler, and the dialog does not dismiss itself on those paths.
 * AdManager.dialogShowCount rises by one only when every view was bound.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenrevo.casttotv.tvcasting.R;

public class NativeAdDialog extends Dialog {

    /**
     * Each use casts this to AdManager.DialogCloseHandler, so any listener set here must be of
     * that type; when it is null, close events are ignored.
     */
    public CloseListener closeListener;
    public Context context;
    /**
     * When null, onCreate skips binding and reports a close straight away.
     */
    public NativeAdInfo adInfo;
    public TextView titleView2;
    public ImageView mediaView;
    public TextView titleView;
    public TextView socialContextView, rateView, downloadView;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cust_int);
        // Fills the screen and makes the window background transparent, so only the inflated
        // layout is drawn.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        if (adInfo != null) {
            try {
                mediaView = findViewById(R.id.native_ad_media);
                titleView = findViewById(R.id.native_ad_title);
                titleView2 = findViewById(R.id.native_ad_title2);
                socialContextView = findViewById(R.id.native_ad_social_context);
                rateView = findViewById(R.id.txt_rate);
                downloadView = findViewById(R.id.txt_download);
                // Both images load asynchronously through Glide with DiskCacheStrategy.ALL, which
                // caches the source data and the transformed result.
                Glide.with(context)
                        .load(adInfo.iconUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into((ImageView) findViewById(R.id.native_ad_icon));
                Glide.with(context)
                        .load(adInfo.mediaUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(mediaView);
                titleView.setText(adInfo.title);
                // The same title is shown in two views of the layout.
                titleView2.setText(adInfo.title);
                socialContextView.setText(adInfo.socialContext);
                rateView.setText(adInfo.rating);
                downloadView.setText(adInfo.downloads);
                findViewById(R.id.native_ad_call_to_action)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String link = adInfo.link;
                                if (link.contains("http")) {
                                    Uri uri = Uri.parse(link);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    context.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id=" + link));
                                    context.startActivity(intent);
                                }
                            }
                        });
                findViewById(R.id.ImgClose)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (closeListener != null) {
                                    ((AdManager.DialogCloseHandler) closeListener).onClose();
                                }
                            }
                        });
                // Reached only after every view was found and filled, so shows that failed to bind
                // are not counted.
                AdManager.dialogShowCount++;
            } catch (Exception exception) {
                // Any exception while binding, such as a view id missing from the layout, reports
                // a close instead of leaving a partly filled ad on screen.
                if (closeListener != null) {
                    ((AdManager.DialogCloseHandler) closeListener).onClose();
                }

            }
        } else {
            // No ad info to show, so a close is reported at once.
            if (closeListener != null) {
                ((AdManager.DialogCloseHandler) closeListener).onClose();
            }

        }

        // Back closes the ad once, when the key is released; other keys and the down event do not.
        // Returning false keeps default key handling.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && closeListener != null) {
                    ((AdManager.DialogCloseHandler) closeListener).onClose();
                }
                // Back therefore also reaches the dialog's normal key handling after onClose runs.
                return false;
            }
        });

    }

    /**
     * The context is kept for the Glide requests and for starting the link activities.
     */
    public NativeAdDialog(Context context, NativeAdInfo adInfo) {
        super(context);
        this.context = context;
        this.adInfo = adInfo;
    }


    /**
     * Falls back to the default Dialog behaviour, which cancels the dialog when it is cancelable.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Declares no methods; the casts above require the assigned listener to also be an
     * AdManager.DialogCloseHandler.
     */
    public interface CloseListener {
    }
}
