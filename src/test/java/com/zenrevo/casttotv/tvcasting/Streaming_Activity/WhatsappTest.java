/*
 * Robolectric tests that drive the app's status screens through their views, on real files written
 * to the emulated storage. For each case the test builds an activity, idles the main looper, and
 * taps views. It then checks the shown lists, the copies made in AppUtils.whatsappDir, the latest
 * toast, and the next started intent. The direct-chat test walks the country dialog and the send
 * button instead.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.externalstorage.ExternalStorageProvider;
import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_Whatsapp11.Streaming_Activity_Preview;
import com.zenrevo.casttotv.tvcasting.Streaming_Whatsapp11.Streaming_Activity_VideoPlayer;
import com.zenrevo.casttotv.tvcasting.Streaming_Whatsapp11.Streaming_Activity_Whatsapp11;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.ads.MediaUtils;
import app.ui2.StatusItem;
import app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class WhatsappTest {

    private static File write(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        return file;
    }

    private static void idle() {
        // Runs the tasks queued on the paused main looper, such as adapter loads and text-watcher
        // filtering, before the next assertion reads the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(View view) {
        // A RecyclerView creates no view holders until measured and laid out, so without this
        // findViewHolderForAdapterPosition(0) would return null.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void belowAndroid11TheStatusSaverListsTheStatusesFolderAndSavesAStatus() throws Exception {
        File status = write(Streaming_Activity_Whatsapp.statusDir, "s1.jpg");
        write(Streaming_Activity_Whatsapp.statusDir, "s2.mp4");
        // Removes any copy left by an earlier run, so the exists check after the tap proves that
        // this save made it.
        new File(AppUtils.whatsappDir, "s1.jpg").delete();
        Streaming_Activity_Whatsapp activity = Robolectric.buildActivity(Streaming_Activity_Whatsapp.class).setup().visible().get();
        idle();
        RecyclerView images = activity.findViewById(R.id.viewPager).findViewById(R.id.rv_fileList);
        layout(images);
        // Only s1.jpg counts here although the folder also holds s2.mp4: the first page's list
        // holds one item.
        assertEquals(1, images.getAdapter().getItemCount());
        View row = images.findViewHolderForAdapterPosition(0).itemView;

        row.findViewById(R.id.tv_download).performClick();
        assertTrue(new File(AppUtils.whatsappDir, "s1.jpg").exists());
        // The toast is the saved_to string followed by the target folder and "/s1.jpg", the full
        // path of the copy.
        assertEquals(activity.getString(R.string.saved_to) + AppUtils.whatsappDir + "/s1.jpg", ShadowToast.getTextOfLatestToast());

        // A status gone before its save is not reported as saved.
        status.delete();
        ShadowToast.reset();
        row.findViewById(R.id.tv_download).performClick();
        // With the source deleted, a second tap must show no toast at all, since ShadowToast was
        // reset just before.
        assertNull(ShadowToast.getLatestToast());

        // Tapping the row itself, not its download button, opens the full view screen.
        row.performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(Streaming_Activity_FullViewDownloader.class.getName(), full.getComponent().getClassName());
    }

    @Test
    public void fromAndroid11TheGrantedStatusesFolderIsListedAndTheSelectedStatusesAreSaved() throws Exception {
        Robolectric.setupContentProvider(ExternalStorageProvider.class, "com.android.externalstorage.documents");
        File statuses = new File(android.os.Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        write(statuses, "a.jpg");
        write(statuses, "b.mp4");
        new File(AppUtils.whatsappDir, "b.mp4").delete();
        // Clearing the preferences drops any saved tree URI, so the activity must start the folder
        // picker checked below.
        MediaUtils.getPrefs(RuntimeEnvironment.getApplication()).edit().clear().commit();

        Streaming_Activity_Whatsapp11 activity = Robolectric.buildActivity(Streaming_Activity_Whatsapp11.class).setup().get();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        Uri tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", Streaming_Activity_Whatsapp11.STATUSES_DOCUMENT);
        // Answers the picker with RESULT_OK and the tree URI; the activity then stores it, which
        // the next assertion reads back.
        shadowOf(activity).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(tree));
        assertEquals(tree.toString(), MediaUtils.getSavedTreeUri(activity));

        GridView grid = activity.findViewById(R.id.gridView);
        assertEquals(2, grid.getAdapter().getCount());
        // The grid's order is not assumed: this finds which index holds b.mp4, and the other index
        // (1 - video) holds a.jpg.
        int video = activity.items.get(0).path.endsWith("b.mp4") ? 0 : 1;
        ((CheckBox) grid.getAdapter().getView(video, null, grid).findViewById(R.id.checkbox)).setChecked(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llAction).getVisibility());
        activity.findViewById(R.id.tvSave).performClick();
        assertEquals("b.mp4", new String(java.nio.file.Files.readAllBytes(new File(AppUtils.whatsappDir, "b.mp4").toPath())));
        assertEquals(activity.getString(R.string.saved_to) + AppUtils.whatsappDir.getAbsolutePath(), ShadowToast.getTextOfLatestToast());

        // A status whose copy fails (a folder stands where the copy goes) is not reported as saved.
        File blocked = new File(AppUtils.whatsappDir, "a.jpg");
        blocked.delete();
        // A folder at a.jpg's target path makes the copy fail, which must leave no toast.
        blocked.mkdirs();
        ShadowToast.reset();
        ((CheckBox) grid.getAdapter().getView(1 - video, null, grid).findViewById(R.id.checkbox)).setChecked(true);
        activity.findViewById(R.id.tvSave).performClick();
        // The empty blocking folder is removed before the assertion so it does not stay in the
        // shared target folder.
        blocked.delete();
        assertNull(ShadowToast.getLatestToast());

        grid.getAdapter().getView(video, null, grid).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(Streaming_Activity_Preview.class.getName(), preview.getComponent().getClassName());
        // The preview receives the tapped grid index as its "position" extra.
        assertEquals(video, preview.getIntExtra("position", -1));
    }

    @Test
    public void aPreviewedVideoStatusPlaysInTheStatusPlayer() throws Exception {
        File clip = write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "st"), "c.mp4");
        ArrayList<StatusItem> items = new ArrayList<>();
        items.add(new StatusItem(write(clip.getParentFile(), "p.jpg").getPath()));
        // Items are the picture at index 0 and the clip at index 1, matching the "position" extra
        // of 1.
        items.add(new StatusItem(clip.getPath()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Streaming_Activity_Preview.class)
                .putParcelableArrayListExtra("images", items).putExtra("position", 1);
        Streaming_Activity_Preview preview = Robolectric.buildActivity(Streaming_Activity_Preview.class, intent).setup().visible().get();
        ViewPager pager = preview.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        // A ViewPager's child order need not follow page positions, so the video page is found by
        // its visible play icon.
        View page = pager.getChildAt(0).findViewById(R.id.iconplayer).getVisibility() == View.VISIBLE ? pager.getChildAt(0) : pager.getChildAt(1);

        page.findViewById(R.id.imageView).performClick();
        Intent play = shadowOf(preview).getNextStartedActivity();
        assertEquals(Streaming_Activity_VideoPlayer.class.getName(), play.getComponent().getClassName());
        // The player is built from the intent the preview started, so the clip path travels
        // through that intent.
        Streaming_Activity_VideoPlayer player = Robolectric.buildActivity(Streaming_Activity_VideoPlayer.class, play).setup().get();
        VideoView video = player.findViewById(R.id.displayVV);
        assertEquals(clip.getPath(), shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());
    }

    @Test
    public void whatsappDirectOpensAChatWithTheChosenCountryAndNumber() {
        Streaming_Activity_WhatsappDirect activity = Robolectric.buildActivity(Streaming_Activity_WhatsappDirect.class).setup().get();
        activity.findViewById(R.id.tvSend).performClick();
        // Sending with an empty number shows the enter_number toast and starts nothing.
        assertEquals(activity.getString(R.string.enter_number), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.tvCountryCode).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etSearch)).setText("zzz");
        idle();
        // A search that matches no country shows the empty-result text; a matching one hides it
        // again.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tvNoCountry).getVisibility());
        ((EditText) dialog.findViewById(R.id.etSearch)).setText("indi");
        idle();
        assertEquals(View.GONE, dialog.findViewById(R.id.tvNoCountry).getVisibility());
        ListView list = dialog.findViewById(R.id.lvCountry);
        // "indi" must narrow the list to exactly one entry, which becomes the code "+91".
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("+91", ((TextView) activity.findViewById(R.id.tvCountryCode)).getText().toString());

        ((EditText) activity.findViewById(R.id.etNumber)).setText("98765 43210");
        activity.findViewById(R.id.tvSend).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The number "98765 43210" with code +91 yields phone=919876543210: the plus sign and the
        // space are both dropped before the digits join.
        assertEquals("https://api.whatsapp.com/send?phone=919876543210", chat.getDataString());
    }
}
