/*
 * Shared static helpers for the downloader and status-saver screens: fixed folders under the
 * public Downloads directory, DownloadManager queuing, toasts, one progress dialog held in a
 * static field, and sharing or opening files through a FileProvider Uri. Only isNetworkAvailable
 * needs an instance, for its context. prepareDownloadDir creates the folders that downloadFile's
 * sub-paths point into, and showProgress and hideProgress share progressDialog.
 */
package app.util;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zenrevo.casttotv.tvcasting.R;

import java.io.File;

/**
 * Download folders and helpers of the downloader and status-saver screens.
 */
public class AppUtils {
    /** The downloads' root; each site's downloadFile sub-path is one of the folders below. */
    private static final File rootDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Cast To TV");
    /** Where saved WhatsApp statuses go; My Downloads lists it as the WhatsApp folder. */
    public static File whatsappDir = new File(rootDir, "Whatsapp");
    /**
     * Each site folder is a direct child of rootDir, so a downloadFile sub-path such as "/Cast To
     * TV/Insta/" lands in instagramDir.
     */
    public static File instagramDir = new File(rootDir, "Insta");
    public static File facebookDir = new File(rootDir, "Facebook");
    public static File tikTokDir = new File(rootDir, "TikTok");
    public static File twitterDir = new File(rootDir, "Twitter");
    public static File shareChatDir = new File(rootDir, "ShareChat");
    /** The TikTok lookup service (GET ?url=link); a setting, empty unless given. */
    public static String tiktokApiUrl = System.getProperty("tiktok.api.url", "");
    /**
     * At most one dialog is referenced here at a time, because showProgress closes the previous
     * one first.
     */
    public static ProgressDialog progressDialog;

    public Context context;

    public AppUtils(Context context) {
        this.context = context;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Creates the download folders. */
    public static void prepareDownloadDir() {
        for (File dir : new File[]{whatsappDir, instagramDir, facebookDir, tikTokDir, twitterDir, shareChatDir}) {
            if (!dir.exists()) {
                // mkdirs also creates any missing parent, so rootDir is made together with the
                // first folder.
                dir.mkdirs();
            }
        }
    }

    /** Queues url for DownloadManager into Downloads + subDir (for example "/Cast To TV/Insta/") + fileName. */
    public static void downloadFile(String url, String subDir, Context context, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // Wi-Fi and mobile data are both allowed, so the download is not held back waiting for one
        // of them.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setTitle(fileName);
        // The notification is shown while the download runs and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The path is joined as plain strings, so subDir needs its own leading and trailing
        // slashes, as in "/Cast To TV/Insta/" + "a.mp4".
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, subDir + fileName);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showProgress(Context context) {
        hideProgress();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.loading));
        // Not cancelable, so Back does not dismiss it; hideProgress must be called to close it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was already closed, so the next check starts from null.
        progressDialog = null;
    }

    private static Uri getFileUri(Context context, String path) {
        // The authority is the package name plus ".fileprovider"; it has to equal the authority of
        // the FileProvider declared for the app, or getUriForFile throws.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
    }

    /** Offers the file to any app that takes a video or an image. */
    public static void shareFile(Context context, String path, boolean isVideo) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(isVideo ? "video/*" : "image/*");
        intent.putExtra(Intent.EXTRA_STREAM, getFileUri(context, path));
        // The grant lets the receiving app read the content Uri, which it could not open
        // otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_via)));
    }

    public static void playVideo(Context context, String path) {
        openFile(context, path, "video/*");
    }

    public static void openImage(Context context, String path) {
        openFile(context, path, "image/*");
    }

    private static void openFile(Context context, String path, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getFileUri(context, path), type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // For example, when no installed app handles the type, the exception becomes a
            // no_app_found toast.
            showMessage(context, context.getString(R.string.no_app_found));
        }
    }
}
