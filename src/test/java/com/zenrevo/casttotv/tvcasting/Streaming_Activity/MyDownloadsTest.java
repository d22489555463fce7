/*
 * Robolectric tests for the downloads flow. They cover where a queued download is saved, the
 * folder listing that opens from the downloads home screen, the full-screen pager with its play,
 * share, open and delete actions, and the list refreshing on resume. setUp grants storage
 * permissions and has AppUtils prepare its download folders. It then empties AppUtils.instagramDir
 * and puts one empty photo and one empty video in it, so each test starts from exactly two files.
 * The tests pass the same File objects through intents and compare them with the activities' own
 * lists, so positions are looked up rather than assumed.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.providers.media.MediaProvider;
import com.android.providers.media.PermissionActivity;
import com.zenrevo.casttotv.tvcasting.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class MyDownloadsTest {
    /**
     * Both files are zero bytes and are recreated before every test. The .mp4 one is the file the
     * tests expect a play control on.
     */
    private File photo, clip;

    @Before
    public void setUp() throws Exception {
        // Granted on the application before any folder is touched, so the activities' storage
        // permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The loop below calls listFiles() on instagramDir directly, and listFiles returns null
        // for a path that is not a directory, so this call has to leave that folder in place
        // first.
        AppUtils.prepareDownloadDir();
        // The folders are fixed once per process: other tests' downloads may be there.
        for (File old : AppUtils.instagramDir.listFiles()) {
            // delete() reports failure by returning false rather than throwing, and the result is
            // not checked here.
            old.delete();
        }
        photo = new File(AppUtils.instagramDir, "post.jpg");
        clip = new File(AppUtils.instagramDir, "reel.mp4");
        // createNewFile makes empty files. The tests only depend on their existing and on their
        // names.
        photo.createNewFile();
        clip.createNewFile();
    }

    /**
     * Runs every task queued on the main looper so that work the activities post, such as a
     * delete's follow-up, has happened before the assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDownloadLandsInTheFolderThatMyDownloadsLists() {
        // setup() drives create, start and resume, so the tiles' click listeners are attached
        // before performClick.
        Streaming_Activity_MyDownloadsHome home = Robolectric.buildActivity(Streaming_Activity_MyDownloadsHome.class).setup().get();
        // Under Robolectric the DownloadManager records the request and fetches nothing, which is
        // why the destination is read back from its shadow.
        AppUtils.downloadFile("https://cdn.example/v.mp4", "/Cast To TV/Insta/", home, "insta_1.mp4");
        DownloadManager manager = (DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        // The subfolder "/Cast To TV/Insta/" and the name "insta_1.mp4" must resolve to
        // Downloads/Cast To TV/Insta/insta_1.mp4 under the public Downloads directory. That is the
        // same folder instagramDir points at.
        Uri destination = shadowOf(shadowOf(manager).getRequest(0)).getDestination();
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertEquals(new File(downloads, "Cast To TV/Insta/insta_1.mp4"), new File(destination.getPath()));
        // AppUtils' folders are fixed once per process (here: in an earlier test's storage).
        assertTrue(AppUtils.instagramDir.getPath().endsWith(Environment.DIRECTORY_DOWNLOADS + "/Cast To TV/Insta"));

        // The tile starts the folder screen with its absolute path in the "filepath" extra. The
        // started intent is only recorded, so it is passed to buildActivity by hand.
        home.findViewById(R.id.llInstagram).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(AppUtils.instagramDir.getAbsolutePath(), intent.getStringExtra("filepath"));
        Streaming_Activity_MyDownloadsData data = Robolectric.buildActivity(Streaming_Activity_MyDownloadsData.class, intent).setup().get();
        RecyclerView list = data.findViewById(R.id.rv_fileList);
        // A RecyclerView creates no view holders until it is measured and laid out. Without these
        // two calls findViewHolderForAdapterPosition would return null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row order comes from the activity's own files list, so the clip's row is looked up
        // rather than assumed to be 1.
        int clipRow = data.files.indexOf(clip);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(clipRow).itemView.findViewById(R.id.iv_play).getVisibility());

        // Tapping a row starts the full view and passes the row index in "Position", so the pager
        // opens on the same file.
        list.findViewHolderForAdapterPosition(clipRow).itemView.findViewById(R.id.rl_main).performClick();
        Intent full = shadowOf(data).getNextStartedActivity();
        assertEquals(Streaming_Activity_FullViewDownloader.class.getName(), full.getComponent().getClassName());
        assertEquals(clipRow, full.getIntExtra("Position", -1));
    }

    @Test
    public void aFileOpensFullScreenAndIsPlayedSharedOpenedAndDeleted() {
        // The ArrayList of File objects travels as a Serializable extra, and Position 1 selects
        // clip.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Streaming_Activity_FullViewDownloader.class)
                .putExtra("ImageDataFile", new ArrayList<>(Arrays.asList(photo, clip))).putExtra("Position", 1);
        Streaming_Activity_FullViewDownloader full = Robolectric.buildActivity(Streaming_Activity_FullViewDownloader.class, intent).setup().visible().get();
        ViewPager pager = full.findViewById(R.id.vp_view);
        assertEquals(1, pager.getCurrentItem());
        // Both pages exist as pager children. The page whose play button is visible is taken as
        // the clip's page, instead of relying on child order.
        View page = pager.getChildAt(0).findViewById(R.id.im_vpPlay).getVisibility() == View.VISIBLE ? pager.getChildAt(0) : pager.getChildAt(1);

        page.findViewById(R.id.im_vpPlay).performClick();
        // The play button starts the player with the clip's path in "PathVideo".
        Intent play = shadowOf(full).getNextStartedActivity();
        assertEquals(clip.getPath(), play.getStringExtra("PathVideo"));
        Streaming_Activity_VideoPlayerD player = Robolectric.buildActivity(Streaming_Activity_VideoPlayerD.class, play).setup().get();
        VideoView video = player.findViewById(R.id.videoView);
        // The shadow records the URI string the player handed to VideoView and whether playback
        // was started.
        assertEquals(clip.getPath(), shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());

        full.findViewById(R.id.imShare).performClick();
        // Sharing goes through a chooser, so the actual share intent is the chooser's
        // EXTRA_INTENT. Its stream must be a content URI with the video MIME type.
        Intent share = shadowOf(full).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        // This button starts a plain ACTION_VIEW of the current file, typed as video.
        full.findViewById(R.id.imWhatsappShare).performClick();
        Intent open = shadowOf(full).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("video/*", open.getType());

        // The page's delete removes the file from disk and from imageFiles. idle() lets the queued
        // work finish, leaving only photo and a file_deleted toast.
        page.findViewById(R.id.im_delete).performClick();
        idle();
        assertFalse(clip.exists());
        assertEquals(Arrays.asList(photo), full.imageFiles);
        assertEquals(full.getString(R.string.file_deleted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theToolbarDeleteRemovesADownloadFromItsFolderOnceTheUserAllows() throws Exception {
        // Registers MediaProvider under the "media" authority, so the delete confirmation built
        // below has a provider to act on.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Where a download lands on this phone: a public folder, outside the storage root here.
        File reel = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Cast To TV/Insta/reel.mp4");
        // mkdirs creates the Cast To TV/Insta chain under the public Downloads folder.
        // createNewFile would fail without it.
        reel.getParentFile().mkdirs();
        reel.createNewFile();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Streaming_Activity_FullViewDownloader.class)
                .putExtra("ImageDataFile", new ArrayList<>(Arrays.asList(photo, reel))).putExtra("Position", 1);
        Streaming_Activity_FullViewDownloader full = Robolectric.buildActivity(Streaming_Activity_FullViewDownloader.class, intent).setup().get();

        // For this file the toolbar delete does not delete directly. It asks for consent through
        // an IntentSender under request code 1020, and the result is matched on that code further
        // down.
        full.findViewById(R.id.imDelete).performClick();
        ShadowActivity.IntentSenderRequest request = shadowOf(full).getLastIntentSenderRequest();
        assertEquals(1020, request.requestCode);
        // The pending intent's saved intent is what the system would show. Building
        // PermissionActivity from it and pressing the dialog's positive button plays the user's
        // Allow, which removes the file.
        Intent confirm = shadowOf(((RoboIntentSender) request.intentSender).getPendingIntent()).getSavedIntent();
        Activity system = Robolectric.buildActivity(PermissionActivity.class, confirm).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(reel.exists());

        // The system screen's result code is passed back under the same request code. Only then
        // does the activity drop the file from imageFiles, leaving photo.
        shadowOf(full).callOnActivityResult(1020, shadowOf(system).getResultCode(), null);
        assertEquals(Arrays.asList(photo), full.imageFiles);
    }

    @Test
    public void theListFollowsTheFolderWhenItEmptiesOrFillsAgain() throws Exception {
        // Opens the folder screen directly with the same extras the home tile sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Streaming_Activity_MyDownloadsData.class)
                .putExtra("filepath", AppUtils.instagramDir.getAbsolutePath()).putExtra("appname", "Instagram Downloads");
        ActivityController<Streaming_Activity_MyDownloadsData> controller = Robolectric.buildActivity(Streaming_Activity_MyDownloadsData.class, intent).setup();
        Streaming_Activity_MyDownloadsData data = controller.get();
        photo.delete();
        clip.delete();
        // The files were removed while the screen was showing. A pause and resume is what makes
        // the screen read the folder again.
        controller.pause().resume();
        // With nothing to list the adapter may be unset, so a null adapter counts as zero items.
        assertEquals(0, data.fileList.getAdapter() == null ? 0 : data.fileList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, data.noResultText.getVisibility());

        // Bringing one file back must give one row and hide the empty text again, so the reload
        // works in both directions.
        photo.createNewFile();
        controller.pause().resume();
        assertEquals(1, data.fileList.getAdapter().getItemCount());
        assertEquals(View.GONE, data.noResultText.getVisibility());
    }
}
