/*
 * Runs the video, folder, gallery and audio screens against real files written to a Robolectric
 * external-storage folder and indexed through a registered MediaProvider. setUp rebuilds that same
 * folder before every test and resets static ad and image state. The helpers wait for background
 * loading, lay lists out to read row texts, and unwrap chooser intents. With them, each test
 * follows a tap from a list row to the screen it starts, then on to that screen's share, set-as,
 * info or delete actions.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.media.MediaProvider;
import com.android.providers.media.PermissionActivity;
import com.pesonal.adsdk.ADS_SplashActivity;
import com.zenrevo.casttotv.tvcasting.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ads.AdManager;

/** Media player jobs J10-J18 on video, image and audio files put on the shared storage. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    /**
     * Authority that shared and set-as URIs must carry, showing the file was exposed through the
     * app's FileProvider.
     */
    private static final String AUTHORITY = "com.zenrevo.casttotv.tvcasting.fileprovider";
    private File root;

    @Before
    public void setUp() throws IOException {
        // These are static fields, so each test starts them from known values rather than whatever
        // the previous test left.
        AdManager.instance = null;
        ADS_SplashActivity.adsEnabledFlag = 0;
        Streaming_Activity_FullView.selectedImagePath = "";
        // Registering MediaProvider under the media authority lets the screens' MediaStore queries
        // find the files written below.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Every media source reports a 60000 ms duration and zero preparation delay, so players
        // can start without waiting.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // One storage folder for the whole class: FileProvider keeps the roots it first saw.
        root = new File("target/media-test-storage").getAbsoluteFile();
        // Files from the previous test are removed first, including extra ones such as
        // Movies/Trip2.
        deleteAll(root);
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        // Six videos in one folder (an ad row comes after the fourth), one in another.
        for (int i = 1; i <= 6; i++) file("Movies/Trip/trip" + i + ".mp4", 1000 - i);
        file("DCIM/Camera/clip.mp4", 2000);
        // sea is older than sun (500 against 400 seconds), so the Holiday album lists sun first,
        // then sea.
        file("Pictures/Holiday/sea.png", 500);
        file("Pictures/Holiday/sun.png", 400);
        file("DCIM/Camera/cat.jpg", 3000);
        // Two audio files in two folders give the audio spinner All plus two folder entries.
        file("Music/Songs/song.wav", 100);
        file("Download/memo.wav", 90);
    }

    private static void deleteAll(File f) {
        File[] children = f.listFiles();
        // Children are deleted first because File.delete does not remove a non-empty directory;
        // when the root is missing, delete just returns false.
        if (children != null) for (File c : children) deleteAll(c);
        f.delete();
    }

    private void file(String path, long age) throws IOException {
        File f = new File(root, path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Every file, whatever its extension, holds a 44-byte WAV header followed by 8000 zero
            // data bytes, 8044 bytes in all.
            byte[] wav = new byte[44 + 8000];
            wav[28] = (byte) 0x40; wav[29] = 0x1f; // 8000 bytes per second: one second
            out.write(wav);
        }
        // The timestamp is set after the file is written, since writing would move its
        // modification time again.
        f.setLastModified(1_700_000_000_000L - age * 1000);
    }

    private static void waitFor(BooleanSupplier done) {
        // Polls up to 300 times with a 10 ms sleep, about three seconds in all, idling the main
        // looper each round so that results posted by background loaders are delivered.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException ignored) { }
        }
        // One last idle and check after the loop; if the condition still fails, the test stops
        // with "timed out".
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Lays the list out and returns the text of the given view in each row that has it. */
    private static List<String> texts(RecyclerView list, int id) {
        // An exact 1080 by 8000 pixel pass is tall enough that every row of these short lists gets
        // a child, so child index matches row index.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View t = list.getChildAt(i).findViewById(id);
            // Rows without the view, such as ad rows, add null, so the list stays aligned with the
            // children.
            out.add(t instanceof TextView ? ((TextView) t).getText().toString() : null);
        }
        return out;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent started) {
        // Confirms the intent targets the expected screen, then launches that screen with the same
        // intent.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static Intent chosen(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share and set-as go through a chooser, so the intent that matters is the chooser's
        // EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private void assertPlaysAndShares(Activity player, String path, String type) {
        // Idling lets the player start the media before isPlaying is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((com.halilibo.bvpkotlin.BetterVideoPlayer) player.findViewById(R.id.betterPlayer)).isPlaying());
        player.findViewById(R.id.ivShare).performClick();
        Intent send = chosen(player);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(AUTHORITY, stream.getAuthority());
        // Only the last name is compared, because the content URI's path need not equal the file's
        // absolute path.
        assertTrue(stream.getPath().endsWith(new File(path).getName()));
    }

    @Test
    public void videoTabListsAllVideosNewestFirstAndATapPlaysOne() {
        Streaming_Activity_VideoPlayer screen = Robolectric.buildActivity(Streaming_Activity_VideoPlayer.class).setup().get();
        // Waits until all seven videos are loaded: six in Trip and one in Camera.
        waitFor(() -> screen.videoFragment.items.size() == 7);
        List<String> names = texts(screen.videoFragment.recyclerView, R.id.tvName);
        assertEquals("trip6", names.get(0));
        assertEquals("clip", names.get(6));

        // Row 6 is clip, the oldest video.
        screen.videoFragment.recyclerView.getChildAt(6).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        String path = new File(root, "DCIM/Camera/clip.mp4").getAbsolutePath();
        assertEquals(path, started.getStringExtra("URL"));
        // The player is launched from the very intent the list sent, whose URL extra is the
        // absolute file path.
        assertPlaysAndShares(open(Streaming_Activity_VideoPlay.class, started), path, "video/*");
    }

    @Test
    public void folderTabCountsVideosPerFolderAndARowPastTheAdOpensThatVideo() {
        Streaming_Activity_VideoPlayer screen = Robolectric.buildActivity(Streaming_Activity_VideoPlayer.class).setup().get();
        screen.findViewById(R.id.tvFolder).performClick();
        // Clicking tvFolder switches to the folder tab, which loads two folders, Trip and Camera.
        waitFor(() -> screen.folderFragment.folders.size() == 2);
        RecyclerView folders = screen.folderFragment.recyclerView;
        List<String> names = texts(folders, R.id.tvFolderName);
        List<String> counts = texts(folders, R.id.tvFileCount);
        // Folder order is not asserted, so rows are looked up by name.
        int trip = names.indexOf("Trip");
        assertEquals("6 files", counts.get(trip));
        // A single video is counted in the singular, giving "1 file".
        assertEquals("1 files".replace("files", "file"), counts.get(names.indexOf("Camera")));

        folders.getChildAt(trip).performClick();
        Streaming_Activity_FolderVideos folder = open(Streaming_Activity_FolderVideos.class, shadowOf(screen).getNextStartedActivity());
        // The folder screen loads in the background, and adapter is set only once loading ends.
        waitFor(() -> folder.adapter != null);
        assertEquals("Trip", ((TextView) folder.findViewById(R.id.tvTitle)).getText().toString());
        // Rows, newest first: trip6..trip3, ad, trip2, trip1. The row after the ad plays trip2, not trip1.
        List<String> rows = texts(folder.recyclerView, R.id.tvName);
        assertEquals(null, rows.get(4));
        assertEquals("trip2", rows.get(5));
        folder.recyclerView.getChildAt(5).performClick();
        Intent started = shadowOf(folder).getNextStartedActivity();
        assertEquals(new File(root, "Movies/Trip/trip2.mp4").getAbsolutePath(), started.getStringExtra("URL"));
    }

    @Test
    public void albumsListWithCountsAndAnImageOpensFullScreenToShareSetAsAndInfo() {
        Streaming_Activity_Gallery gallery = Robolectric.buildActivity(Streaming_Activity_Gallery.class).setup().get();
        // 250 ms of looper time passes before polling, so any delayed work the gallery posts at
        // start has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        waitFor(() -> gallery.adapter != null);
        List<String> albums = texts(gallery.galleryRecycler, R.id.tvName);
        List<String> counts = texts(gallery.galleryRecycler, R.id.tvCount);
        assertEquals("Holiday", albums.get(albums.indexOf("Holiday")));
        // Holiday holds two images, and Camera counts only cat.jpg, since clip.mp4 is a video.
        assertEquals("2", counts.get(albums.indexOf("Holiday")));
        assertEquals("1", counts.get(albums.indexOf("Camera")));

        // The tap goes on the row's ivFolder image, not on the row itself.
        gallery.galleryRecycler.getChildAt(albums.indexOf("Holiday")).findViewById(R.id.ivFolder).performClick();
        Streaming_Activity_GalleryItems items = open(Streaming_Activity_GalleryItems.class, shadowOf(gallery).getNextStartedActivity());
        assertEquals("Holiday", items.titleView.getText().toString());
        assertEquals(2, items.items.size());
        // Laying out the album list creates its rows, so child 1 exists to be clicked.
        texts(items.recyclerView, R.id.ivGallery);
        items.recyclerView.getChildAt(1).performClick();
        Intent started = shadowOf(items).getNextStartedActivity();
        assertEquals(1, started.getIntExtra("position", -1)); // newest first: sun, sea

        Streaming_Activity_FullView full = open(Streaming_Activity_FullView.class, started);
        // The title is the file name with its extension.
        assertEquals("sea.png", full.titleText.getText().toString());
        full.shareLayout.performClick();
        Intent send = chosen(full);
        assertEquals("image/*", send.getType());
        assertEquals(AUTHORITY, ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        full.setAsLayout.performClick();
        // Set-as also goes through a chooser and carries the image as ACTION_ATTACH_DATA data.
        Intent setAs = chosen(full);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertTrue(setAs.getData().getPath().endsWith("sea.png"));
        full.infoLayout.performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("sea.png", ((TextView) info.findViewById(R.id.tvName)).getText().toString());
        // 8044 bytes divided by 1024 is 7.855, shown with one decimal as 7.9 KB.
        assertEquals("7.9 KB", ((TextView) info.findViewById(R.id.tvSize)).getText().toString());
    }

    @Test
    public void deletingAnImageAsksTheSystemAndTheAlbumDropsIt() {
        // The album is opened with an id that is the string hash of the folder's lower-cased
        // absolute path, plus its display name, and it must load both Holiday images.
        ActivityController<Streaming_Activity_GalleryItems> itemsController = Robolectric.buildActivity(Streaming_Activity_GalleryItems.class,
                new Intent().putExtra("id", String.valueOf(new File(root, "Pictures/Holiday").getAbsolutePath().toLowerCase().hashCode())).putExtra("name", "Holiday")).setup();
        Streaming_Activity_GalleryItems items = itemsController.get();
        assertEquals(2, items.items.size());
        // The full view gets only a position and pages through the images the album screen loaded;
        // position 0 is sun.png, the newest.
        Streaming_Activity_FullView full = Robolectric.buildActivity(Streaming_Activity_FullView.class, new Intent().putExtra("position", 0)).setup().get();
        // Pausing the album lets the later resume show whether it reloads after the deletion.
        itemsController.pause();

        full.deleteLayout.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the confirmed delete send its system request.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentSenderRequest request = shadowOf(full).getLastIntentSenderRequest();
        // 1020 is the request code the full view uses for the delete confirmation, and the same
        // code is fed back to it below.
        assertEquals(1020, request.requestCode);
        // The system's confirmation screen: the user allows the deletion.
        Intent confirm = shadowOf(((RoboIntentSender) request.intentSender).getPendingIntent()).getSavedIntent();
        // The saved intent opens the media provider's PermissionActivity, whose dialog the test
        // then confirms.
        Activity system = Robolectric.buildActivity(PermissionActivity.class, confirm).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(system).getResultCode());
        // Confirming removes sun.png from disk.
        assertFalse(new File(root, "Pictures/Holiday/sun.png").exists());

        // The result is delivered by hand, as the system would after confirmation, and RESULT_OK
        // makes the full view finish.
        shadowOf(full).callOnActivityResult(1020, Activity.RESULT_OK, null);
        assertTrue(full.isFinishing());
        // Resuming the album reloads it, leaving only sea.png.
        itemsController.resume();
        assertEquals(1, items.items.size());
        assertEquals(new File(root, "Pictures/Holiday/sea.png").getAbsolutePath(), items.items.get(0).path);
    }

    @Test
    public void audioListFiltersByFolderAndATapPlaysOne() {
        Streaming_Activity_Audio audio = Robolectric.buildActivity(Streaming_Activity_Audio.class).setup().get();
        // The audio list loads in the background, and its adapter appears only once loading ends.
        waitFor(() -> audio.audioListAdapter != null);
        Spinner spinner = audio.folderSpinner;
        // Three spinner entries: All first, then one per folder holding audio, Songs and Download.
        assertEquals(3, spinner.getAdapter().getCount());
        assertEquals("All", spinner.getAdapter().getItem(0));
        // Under All, both audio files are listed; rows without a name view are not counted.
        assertEquals(2, texts(audio.audioListView, R.id.tvName).stream().filter(t -> t != null).count());

        // folderNames is indexed like the spinner, so this index selects Songs.
        int songs = Streaming_Activity_Audio.folderNames.indexOf("Songs");
        spinner.setSelection(songs);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = texts(audio.audioListView, R.id.tvName);
        assertEquals("song", names.get(0));
        // The header's byte rate of 8000 applied to 8000 data bytes gives one second, shown as
        // 00:00:01.
        assertEquals("00:00:01", texts(audio.audioListView, R.id.tvDuration).get(0));
        // The row after the only song has no name view, so the filter left a single audio row.
        assertEquals(null, names.get(1));

        audio.audioListView.getChildAt(0).performClick();
        Intent started = shadowOf(audio).getNextStartedActivity();
        String path = new File(root, "Music/Songs/song.wav").getAbsolutePath();
        assertEquals(path, started.getStringExtra("URL"));
        assertPlaysAndShares(open(Streaming_Activity_AudioPlayer.class, started), path, "video/*");
    }

    @Test
    public void deletingAnImageThatTheMediaStoreNoLongerHasClosesTheViewAndTheAlbumDropsIt() {
        ActivityController<Streaming_Activity_GalleryItems> itemsController = Robolectric.buildActivity(Streaming_Activity_GalleryItems.class,
                new Intent().putExtra("id", String.valueOf(new File(root, "Pictures/Holiday").getAbsolutePath().toLowerCase().hashCode())).putExtra("name", "Holiday")).setup();
        Streaming_Activity_GalleryItems items = itemsController.get();
        // Position 0 is sun.png, the newest image of the album loaded just above.
        Streaming_Activity_FullView full = Robolectric.buildActivity(Streaming_Activity_FullView.class, new Intent().putExtra("position", 0)).setup().get();
        itemsController.pause();
        // Another app removes the shown image, so the MediaStore has no row for it.
        assertTrue(new File(root, "Pictures/Holiday/sun.png").delete());

        full.deleteLayout.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No system delete request for an image without a row: it is deleted directly.
        assertEquals(null, shadowOf(full).getLastIntentSenderRequest());
        // The view closes at once, without waiting for any activity result.
        assertTrue(full.isFinishing());
        itemsController.resume();
        // The resumed album reloads and no longer lists the removed image.
        assertEquals(1, items.items.size());
    }

    @Test
    public void swipingBackToAnImageTitlesItWithItsName() {
        // The album's images, newest first (sun, sea), are the ones the full view pages through.
        Robolectric.buildActivity(Streaming_Activity_GalleryItems.class, new Intent().putExtra("id",
                String.valueOf(new File(root, "Pictures/Holiday").getAbsolutePath().toLowerCase().hashCode())).putExtra("name", "Holiday")).setup();
        Streaming_Activity_FullView full = Robolectric.buildActivity(Streaming_Activity_FullView.class, new Intent().putExtra("position", 1)).setup().get();
        assertEquals("sea.png", full.titleText.getText().toString());
        // Switching pages without smooth scrolling updates the title right away; page 0 is
        // sun.png.
        full.viewPager.setCurrentItem(0, false);
        assertEquals("sun.png", full.titleText.getText().toString());
    }

    @Test
    public void aFolderListsNoVideoOfASiblingFolderWhoseNameItBegins() throws IOException {
        // Trip2 begins with Trip, so matching folders by path prefix alone would also pick up
        // far.mp4.
        file("Movies/Trip2/far.mp4", 10);
        // The folder is passed as an absolute path in the uri extra.
        Intent intent = new Intent().putExtra("uri", new File(root, "Movies/Trip").getAbsolutePath());
        Streaming_Activity_FolderVideos folder = Robolectric.buildActivity(Streaming_Activity_FolderVideos.class, intent).setup().get();
        waitFor(() -> folder.adapter != null);
        // Only the six trip videos are listed.
        assertEquals(6, folder.videos.size());
        assertFalse(texts(folder.recyclerView, R.id.tvName).contains("far"));
    }
}
