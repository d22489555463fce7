package app.util;

import android.os.Environment;

import java.io.File;

/**
 * Download folders and helpers of the downloader and status-saver screens.
 */
public class AppUtils {
    /** Where saved WhatsApp statuses go. */
    public static File saveDir = new File(Environment.getExternalStorageDirectory(), "Cast To TV/Whatsapp");
}
