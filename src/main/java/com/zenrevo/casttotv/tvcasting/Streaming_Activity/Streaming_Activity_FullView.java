/*
 * Shows the images of CustomTabHelper.folderImages full screen in a swipeable ViewPager, starting
 * at the "position" extra, with the visible page's file name in the title bar. The share, set-as,
 * delete and info actions find their image by using viewPager.getCurrentItem() as an index into
 * that same static list, so the list and the pager's pages must stay aligned. The cast button
 * starts a Play services location-settings check and hands its success, failure and cancel
 * outcomes to listener objects that receive this activity. The static resultOk and
 * selectedImagePath fields record whether the screen closed after request 1020 returned OK, and
 * which image was showing at that moment.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.zenrevo.casttotv.tvcasting.R;

import app.ads.AdManager;
import app.model.GalleryImage;
import app.streaming.listeners.DeleteFileConfirmListener;
import app.streaming.listeners.DialogDismissListener;
import app.streaming.listeners.DeleteDialogCancelListener;
import app.streaming.listeners.FullViewFailureListener;
import app.streaming.listeners.FullViewSuccessListener;
import app.streaming.listeners.FullViewCanceledListener;
import app.util.CustomTabHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;

public class Streaming_Activity_FullView extends Streaming_Activity_Base {

    /**
     * Static, so its value outlives this instance. It is cleared in onCreate and onBackPressed,
     * and set true only in onActivityResult after request 1020 returns OK.
     */
    public static boolean resultOk = false;
    /**
     * Path of the image on screen when request 1020 returned OK. It stays empty until then, and
     * onCreate does not reset it.
     */
    public static String selectedImagePath = "";
    /**
     * Written only from the "position" extra in onCreate, and swiping never updates it, so it
     * holds the starting page rather than the current one.
     */
    public static int currentPosition = 0;
    public LinearLayout setAsLayout, shareLayout, deleteLayout, infoLayout;
    /**
     * Built once in onCreate and reused on every cast tap, together with castClient.
     */
    public LocationSettingsRequest castRequest;
    public ViewPager viewPager;
    public TextView titleText;
    public ImagePagerAdapter imageAdapter;
    public SettingsClient castClient;

    /**
     * process activity result: on request 1020 returning OK, store the current image path and finish
     *
     * @param requestCode - request code sent by activity
     * @param resultCode  - result code returned by activity
     * @param data        - return data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1020 && resultCode == RESULT_OK) {
            // The current page index doubles as an index into CustomTabHelper.folderImages, since
            // the adapter is built on that same list.
            selectedImagePath = CustomTabHelper.folderImages.get(viewPager.getCurrentItem()).path;
            finish();
            // finish() only schedules the close, so this line still runs and the flag is set
            // before the activity is destroyed.
            resultOk = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streaming_activity_full_view1);
        // Reset on each creation, because the static value would otherwise carry over from an
        // earlier instance.
        resultOk = false;
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // A single high-accuracy LocationRequest is wrapped in the LocationSettingsRequest that
        // each cast tap checks against the device's current settings.
        List<LocationRequest> requests = new ArrayList<>();
        LocationRequest locationRequest = new LocationRequest();
        int priority = LocationRequest.PRIORITY_HIGH_ACCURACY;
        locationRequest.setPriority(priority);
        requests.add(locationRequest);

        castRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(true).build();

        castClient = LocationServices.getSettingsClient(this);

        findViewById(R.id.ivCast).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Each tap starts a new settings check. A Task ends in exactly one of the success,
                // failure or canceled states, so one of the three listeners fires, and
                // TaskExecutors.MAIN_THREAD runs it on the UI thread.
                final Task<LocationSettingsResponse> task = castClient.checkLocationSettings(castRequest);
                Executor executor = TaskExecutors.MAIN_THREAD;

                task.addOnSuccessListener(executor, new FullViewSuccessListener(Streaming_Activity_FullView.this));

                task.addOnFailureListener(executor, new FullViewFailureListener(Streaming_Activity_FullView.this));

                task.addOnCanceledListener(executor, new FullViewCanceledListener(Streaming_Activity_FullView.this));
            }
        });

        viewPager = findViewById(R.id.viewPager);
        titleText = findViewById(R.id.tvTitle);
        shareLayout = findViewById(R.id.shareLL);
        setAsLayout = findViewById(R.id.setAsLL);
        deleteLayout = findViewById(R.id.deleteLL);
        infoLayout = findViewById(R.id.infoLL);

        // The adapter holds the folderImages reference itself, so every later
        // folderImages.get(getCurrentItem()) assumes that list is unchanged while this screen is
        // open.
        imageAdapter = new ImagePagerAdapter(this, CustomTabHelper.folderImages);
        viewPager.setAdapter(imageAdapter);

        // [-- fetch position --]
        currentPosition = getIntent().getIntExtra("position", 0);
        // A "position" outside folderImages's range is clamped by ViewPager; 0 is used when the
        // extra is missing.
        viewPager.setCurrentItem(currentPosition, true);

        // [-- share file --]
        shareLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int version = Build.VERSION.SDK_INT;
                try {
                    if (version < 24) {

                        File file = new File(CustomTabHelper.folderImages.get(viewPager.getCurrentItem()).path);
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/*");
                        share.putExtra(Intent.EXTRA_STREAM,
                                Uri.fromFile(file));
                        startActivity(Intent.createChooser(share,
                                "Share Image using"));

                    } else {
                        File file = new File(CustomTabHelper.folderImages.get(viewPager.getCurrentItem()).path);
                        // The authority must match the FileProvider declared in the manifest, and
                        // the file must lie under one of its configured paths; otherwise
                        // getUriForFile throws IllegalArgumentException.
                        Uri photoURI = FileProvider.getUriForFile(Streaming_Activity_FullView.this, getPackageName() + ".fileprovider", file);
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/*");
                        // Grants the chosen app temporary read access to the content Uri; without
                        // this grant it cannot open the image.
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.putExtra(Intent.EXTRA_STREAM, photoURI);
                        startActivity(Intent.createChooser(share, "Share Image using"));


                    }
                } catch (android.content.ActivityNotFoundException ex) {
                    // A missing target activity is only logged, and no message is shown to the
                    // user.
                    ex.printStackTrace();
                }

            }
        });

        // [-- set as file --]
        setAsLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int version = Build.VERSION.SDK_INT;
                try {
                    if (version < 24) {

                        File file = new File(CustomTabHelper.folderImages.get(viewPager.getCurrentItem()).path);
                        // ACTION_ATTACH_DATA with an image MIME type makes the chooser list apps
                        // that accept a picture to use as something, such as a wallpaper.
                        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setDataAndType(Uri.fromFile(file), "image/*");
                        intent.putExtra("mimeType", "image/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(intent, "Set as:"));

                    } else {
                        File file = new File(CustomTabHelper.folderImages.get(viewPager.getCurrentItem()).path);
                        Uri photoURI = FileProvider.getUriForFile(Streaming_Activity_FullView.this, getPackageName() + ".fileprovider", file);
                        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setDataAndType(photoURI, "image/*");
                        intent.putExtra("mimeType", "image/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(intent, "Set as:"));

                    }
                } catch (android.content.ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }

            }
        });

        // [-- delete file --]
        deleteLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The path is read once, when the dialog opens, and handed to
                // DeleteFileConfirmListener. The file it acts on is therefore the one named in the
                // message.
                String path = CustomTabHelper.folderImages.get(viewPager.getCurrentItem()).path;
                // [-- set delete alert dialog --]
                AlertDialog.Builder builder = new AlertDialog.Builder(Streaming_Activity_FullView.this);
                builder.setTitle("Alert!");
                builder.setMessage("Are you sure you want to delete this image ?\n" + new File(path).getName());
                // Because the dialog cannot be cancelled, back presses and outside taps do
                // nothing; only Delete or Cancel closes it.
                builder.setCancelable(false);
                builder.setPositiveButton("Delete", new DeleteFileConfirmListener(Streaming_Activity_FullView.this, path));
                builder.setNegativeButton("Cancel", DeleteDialogCancelListener.instance);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();

            }
        });

        // [-- file info --]
        infoLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A title-less Dialog with a transparent window background, stretched to full
                // width and centred. It cannot be cancelled, so only the OK text closes it,
                // through DialogDismissListener.
                final Dialog dialog = new Dialog(Streaming_Activity_FullView.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
                dialog.getWindow().setBackgroundDrawable(back);
                dialog.setContentView(R.layout.streaming_dialog_gallery_info);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);

                TextView tvName = dialog.findViewById(R.id.tvName);
                TextView locationTxt = dialog.findViewById(R.id.locationTxt);
                TextView tvSize = dialog.findViewById(R.id.tvSize);
                TextView tvDate = dialog.findViewById(R.id.tvDate);
                TextView okTxt = dialog.findViewById(R.id.okTxt);
                LinearLayout durationLinear = dialog.findViewById(R.id.durationLinear);

                // The duration row in the shared info layout is hidden here.
                durationLinear.setVisibility(View.GONE);

                tvName.setText(new File(CustomTabHelper.folderImages.get(viewPager.getCurrentItem()).path).getName());
                locationTxt.setText(CustomTabHelper.folderImages.get(viewPager.getCurrentItem()).path);

                // File.length() returns 0 for a missing file, which comes out below as "0 B".
                final String fileSize = String.valueOf(new File(CustomTabHelper.folderImages.get(viewPager.getCurrentItem()).path).length());

                final long size = Long.parseLong(fileSize);
                String sizeText;
                if (size < 1024) {
                    sizeText = size + " B";
                } else {
                    // unit is the index of the highest set bit divided by 10, which is the power
                    // of 1024 to divide by. For example, 1536 bytes has its highest bit at 10, so
                    // unit is 1, 1536 / 1024 is 1.5, and " KMGTPE".charAt(1) gives "1.5 KB".
                    // String.format uses the default locale's decimal separator.
                    int unit = (63 - Long.numberOfLeadingZeros(size)) / 10;
                    sizeText = String.format("%.1f %sB", (double) size / (1L << (unit * 10)), " KMGTPE".charAt(unit));
                }
                tvSize.setText(sizeText);

                // lastModified() returns 0 for a missing file, so the epoch would be shown.
                // Date.toString formats the date in the default time zone.
                String date = new Date(new File(CustomTabHelper.folderImages.get(viewPager.getCurrentItem()).path).lastModified()).toString();
                tvDate.setText(date);
                okTxt.setOnClickListener(new DialogDismissListener(Streaming_Activity_FullView.this, dialog));

                dialog.show();
            }
        });


    }

    @Override
    public void onBackPressed() {
        // Cleared before leaving so that a back exit never reports success. finish waits until
        // AdManager calls onComplete.
        resultOk = false;
        AdManager.getInstance(this).showInterstitial(Streaming_Activity_FullView.this, new AdManager.ClickAction() {
            @Override
            public void onComplete() {
                finish();
            }
        }, "", AdManager.interstitialOption);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Opens the wireless settings screen on one manufacturer and the Wi-Fi display screen on all
     * others. If startActivity throws, for instance ActivityNotFoundException when no activity
     * handles the action, it falls back to the cast settings screen, and a toast appears if that
     * fails as well.
     */
    public void openCastSettings() {
        Intent intent = null;
        try {
            if (Build.MANUFACTURER.equals("Xiaomi")) {
                intent = new Intent("android.settings.WIRELESS_SETTINGS");
            } else
                intent = new Intent("android.settings.WIFI_DISPLAY_SETTINGS");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                intent = new Intent("android.settings.CAST_SETTINGS");

                startActivity(intent);
            } catch (Exception e1) {
                Toast.makeText(this, "Device Not Supported", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // [-- image adapter based on swipe --]
    public class ImagePagerAdapter extends PagerAdapter {
        /**
         * The constructor replaces this empty list with the caller's list reference itself, so
         * getCount reads folderImages directly.
         */
        public ArrayList<GalleryImage> items = new ArrayList<>();
        public LayoutInflater layoutInflater;
        public Context context;

        public ImagePagerAdapter(Context context, ArrayList<GalleryImage> list) {
            this.context = context;
            this.items = list;

            layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return items.size();
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object is the inflated root view. This cast, and the one in destroyItem,
            // assume that streaming_item_image has a LinearLayout root; any other root type throws
            // ClassCastException.
            return view == ((LinearLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View rootView = layoutInflater.inflate(R.layout.streaming_item_image,
                    container, false);

            ImageView imageView = rootView.findViewById(R.id.ivGallery);
            // Glide loads the image from the file path asynchronously into this page's ImageView.
            Glide.with(context).load(items.get(position).path).into(imageView);
            // The title is taken from the pager's current item, not from position, because
            // ViewPager also builds pages beside the visible one; a page built earlier and swiped
            // back to gets its title from setPrimaryItem.
            titleText.setText(new File(items.get(viewPager.getCurrentItem()).path).getName());
            container.addView(rootView);
            return rootView;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // ViewPager calls this with the primary page's position, so after every swipe the
            // title follows the page that is actually visible.
            titleText.setText(new File(items.get(position).path).getName());
        }
    }
}
