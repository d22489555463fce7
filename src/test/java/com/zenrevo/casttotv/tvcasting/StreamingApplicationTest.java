/*
 * Checks the application's startup. Robolectric has already run onCreate before the test, so the
 * download folders under DCIM must exist, and a second onCreate must pass the push id stored in
 * the package-named preferences to OneSignal, as its log line shows.
 */
package com.zenrevo.casttotv.tvcasting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StreamingApplicationTest {

    @Test
    public void onCreateMakesTheDownloadFoldersAndHandsTheStoredIdToPush() {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        assertEquals(new File(dcim, "WDownload"), Streaming_Application.downloadDir);
        assertTrue(Streaming_Application.downloadDir.isDirectory());
        assertTrue(new File(dcim, "WDownload/WHATSAPP_VIDEOS").isDirectory());
        assertTrue(new File(dcim, "WDownload/DOWNLOAD_VIDEOS").isDirectory());

        Streaming_Application app = (Streaming_Application) RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the id is stored before onCreate reads it.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putString("app_one_signal_id", "stored-id").commit();
        app.onCreate();

        assertTrue(ShadowLog.getLogsForTag("OneSignal").stream()
                .anyMatch(log -> log.msg.startsWith("setAppId called with id: stored-id")));
    }
}
