/*
 * End-to-end tests of the downloader hub and each site screen. Links arrive by share, clipboard
 * notification, paste, typing or the CopyIntent extra, and each screen either refuses them with a
 * toast or queues DownloadManager requests. Those requests' files are then fetched and compared
 * with the expected clip. setUp grants storage, starts SitesStandIn and points the public
 * Downloads folder at the parent of AppUtils' site folders. Background work is waited on with
 * await, RecyclerViews are laid out by hand before their rows are tapped, and sign-in is simulated
 * by setting cookies and calling onPageFinished.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.SpannableString;
import android.view.View;
import android.webkit.CookieManager;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_Whatsapp11.Streaming_Activity_Whatsapp11;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

import app.streaming.listeners.FacebookStoriesListener;
import app.util.AppUtils;
import app.util.PrefsManager;
import standin.SitesStandIn;

/** The downloader hub and the site screens, against the sites' stand-ins (stubs/standin). */
@RunWith(RobolectricTestRunner.class)
public class DownloadersTest {
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Storage is granted up front so screens go straight to their work; tests that check the
        // permission request deny it again themselves.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SitesStandIn.start();
        // The phone's Downloads folder is where AppUtils' site folders are.
        ShadowEnvironment.setExternalStoragePublicDirectory(AppUtils.instagramDir.getParentFile().getParentFile().getParentFile().toPath());
        // Drops the cached PrefsManager so getInstance builds a new one for this test's
        // application and no login state carries over.
        PrefsManager.instance = null;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for at most 15 seconds. Each pass runs posted main-thread work, then sleeps 10 ms
        // so background threads can progress; the condition is checked once more afterwards so a
        // failure reads timed out.
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Waits for the screen's count-th download and fetches it into its destination as the phone would. */
    private File download(Activity activity, int count) throws Exception {
        // Robolectric's DownloadManager only records requests, so the file is written here by
        // reading the request's URI into its destination.
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        await(() -> shadowOf(dm).getRequestCount() >= count);
        // count is 1-based: the 2nd request sits at index 1, and waiting for at least count
        // requests makes sure it exists.
        DownloadManager.Request request = shadowOf(dm).getRequest(count - 1);
        File file = new File(shadowOf(request).getDestination().getPath());
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            // REPLACE_EXISTING lets a test overwrite a file that an earlier request or test left
            // at the same path.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    private static void assertSavedClip(File folder, File file) throws Exception {
        assertEquals(folder, file.getParentFile());
        // A saved file must sit directly in the site's folder and hold exactly the bytes of
        // stubs/standin/clip.mp4, the clip every download here is expected to deliver.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/standin/clip.mp4")), Files.readAllBytes(file.toPath()));
    }

    private <T extends Activity> T open(Class<T> screen, String copied) {
        // CopyIntent carries a link the screen starts with; an empty string means none, and setup
        // takes the screen through create, start and resume.
        return Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("CopyIntent", copied)).setup().get();
    }

    private static void layout(RecyclerView list) {
        // Robolectric never lays views out on its own, so without this measure and layout at
        // 1080x1920 no view holders exist and findViewHolderForAdapterPosition returns null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
    }

    private static String toast() {
        // Idles first so a toast posted by the click handler has been shown before the latest
        // toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theHubRoutesSharedCopiedAndTappedLinks() {
        // A link shared into the app inside a caption goes to its site's screen.
        Intent share = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "Look https://twitter.com/nasa/status/1234567 !");
        Streaming_Activity_VideoDownloader hub = Robolectric.buildActivity(Streaming_Activity_VideoDownloader.class, share).setup().get();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(Streaming_Activity_Twitter.class.getName(), next.getComponent().getClassName());
        // Only the link reaches the site screen: the surrounding words and the trailing " !" are
        // dropped.
        assertEquals("https://twitter.com/nasa/status/1234567", next.getStringExtra("CopyIntent"));

        // A copied link is offered as a notification; tapping it hands the link on (F15).
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://www.tiktok.com/@cat/video/7001"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 1's content intent is replayed into a fresh hub, which routes the copied
        // link the same way as a shared one.
        Intent tapped = shadowOf(shadowOf(nm).getNotification(1).contentIntent).getSavedIntent();
        hub = Robolectric.buildActivity(Streaming_Activity_VideoDownloader.class, tapped).setup().get();
        next = shadowOf(hub).getNextStartedActivity();
        assertEquals(Streaming_Activity_TikTok.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.tiktok.com/@cat/video/7001", next.getStringExtra("CopyIntent"));

        // A tile asks for storage first when it is not granted, and opens its site once granted.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        hub.findViewById(R.id.llSharechat).performClick();
        // Request code 107 belongs to the tile's permission request; answering it with grant
        // result 0 (PERMISSION_GRANTED) completes the held-back tap and opens ShareChat.
        assertEquals(107, shadowOf(hub).getLastRequestedPermission().requestCode);
        hub.onRequestPermissionsResult(107, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        assertEquals(Streaming_Activity_ShareChat.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With storage granted, the WhatsApp tile opens its screen at once, with no permission
        // step.
        hub.findViewById(R.id.llWhatsApp).performClick();
        assertEquals(Streaming_Activity_Whatsapp11.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.tvMyDownloads).performClick();
        assertEquals(Streaming_Activity_MyDownloadsHome.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTikTokLinkIsDownloadedAndOthersAreRefused() throws Exception {
        Streaming_Activity_TikTok tikTok = open(Streaming_Activity_TikTok.class, "https://www.tiktok.com/@cat/video/7001");
        assertEquals("https://www.tiktok.com/@cat/video/7001", tikTok.binding.etText.getText().toString());
        // The link from CopyIntent is already in the text field, so one tap downloads into
        // tikTokDir as the first request.
        tikTok.binding.loginBtn1.performClick();
        assertSavedClip(AppUtils.tikTokDir, download(tikTok, 1));

        // A second tap now answers with enter_url, while a link from another site gets the literal
        // Enter Valid Url message.
        tikTok.binding.loginBtn1.performClick();
        assertEquals(tikTok.getString(R.string.enter_url), toast());
        tikTok.binding.etText.setText("https://www.youtube.com/watch?v=1");
        tikTok.binding.loginBtn1.performClick();
        assertEquals("Enter Valid Url", toast());
    }

    @Test
    public void aTweetsVideoIsDownloadedAndOtherLinksAreRefused() throws Exception {
        Streaming_Activity_Twitter twitter = open(Streaming_Activity_Twitter.class, "");
        // The ?s=20 query does not stop the tweet from being recognised; the saved file takes the
        // name 720x1280.mp4.
        twitter.binding.etText.setText("https://twitter.com/nasa/status/1234567?s=20");
        twitter.binding.loginBtn1.performClick();
        File file = download(twitter, 1);
        assertSavedClip(AppUtils.twitterDir, file);
        assertEquals("720x1280.mp4", file.getName());

        // Status links on the x.com domain are refused with enter_url, unlike twitter.com ones.
        twitter.binding.etText.setText("https://x.com/nasa/status/1234567");
        twitter.binding.loginBtn1.performClick();
        assertEquals(twitter.getString(R.string.enter_url), toast());
        twitter.binding.etText.setText("https://twitter.com/nasa/status/1234560");
        twitter.binding.loginBtn1.performClick();
        // A tweet without media is only found out after the request returns, so the toast is
        // awaited rather than read at once.
        await(() -> twitter.getString(R.string.no_media_on_tweet).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anInstagramPostIsPastedAndEachOfItsMediaDownloaded() throws Exception {
        Streaming_Activity_Instagram instagram = open(Streaming_Activity_Instagram.class, "");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://www.instagram.com/p/Cx1y2/?igshid=abc"));
        // tvPaste takes the link from the clipboard, igshid query and all, for the next tap.
        instagram.binding.tvPaste.performClick();
        instagram.binding.loginBtn1.performClick();
        // A carousel: its video, then its photo in the largest size.
        assertSavedClip(AppUtils.instagramDir, download(instagram, 1));
        // The carousel queues two requests, its video first and then the photo saved as
        // Cx1y2_1080.jpg in instagramDir.
        File photo = download(instagram, 2);
        assertEquals(new File(AppUtils.instagramDir, "Cx1y2_1080.jpg"), photo);

        instagram.binding.etText.setText("https://www.facebook.com/watch/?v=123456");
        instagram.binding.loginBtn1.performClick();
        // A Facebook link is refused as invalid here, and an empty field gets enter_url.
        assertEquals(instagram.getString(R.string.enter_valid_url), toast());
        instagram.binding.etText.setText("");
        instagram.binding.loginBtn1.performClick();
        assertEquals(instagram.getString(R.string.enter_url), toast());
    }

    /** Signs in on the Login screen as the site's page would: the site sets its cookies. */
    private Streaming_Activity_Login signIn(Intent loginIntent, String site, String cookies) {
        Streaming_Activity_Login login = Robolectric.buildActivity(Streaming_Activity_Login.class, loginIntent).setup().get();
        // The Login screen must have loaded the site's page, checked by the start of the last URL
        // its WebView loaded.
        String page = shadowOf(login.webView).getLastLoadedUrl();
        assertTrue(page.startsWith(site));
        // Each cookie is set separately against the page URL; the Instagram string gives three
        // cookies, csrftoken=tok, ds_user_id=42 and sessionid=42%3Asess.
        for (String cookie : cookies.split("; ")) {
            CookieManager.getInstance().setCookie(page, cookie);
        }
        // Robolectric's WebView loads nothing, so onPageFinished is called by hand; the screen
        // must then read the cookies, finish and report RESULT_OK.
        shadowOf(login.webView).getWebViewClient().onPageFinished(login.webView, page);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        return login;
    }

    @Test
    public void instagramLoginListsStoriesThatPlayAndDownloadAndLogoutClearsIt() throws Exception {
        Streaming_Activity_Instagram instagram = open(Streaming_Activity_Instagram.class, "");
        instagram.binding.tvLogin.performClick();
        Intent loginIntent = shadowOf(instagram).getNextStartedActivityForResult().intent;
        signIn(loginIntent, "https://www.instagram.com/", "csrftoken=tok; ds_user_id=42; sessionid=42%3Asess");
        SharedPreferences prefs = PrefsManager.getInstance(app).prefs;
        assertTrue(prefs.getBoolean("IsInstaLogin", false));
        assertEquals("42", prefs.getString("user_id", ""));
        // The session id is stored as the cookie held it, still percent-encoded.
        assertEquals("42%3Asess", prefs.getString("session_id", ""));
        assertEquals("tok", prefs.getString("csrf", ""));

        // receiveResult hands the login result back to the Instagram screen, the way the system
        // would on return.
        shadowOf(instagram).receiveResult(loginIntent, Activity.RESULT_OK, null);
        assertTrue(instagram.binding.SwitchLogin.isChecked());
        await(() -> instagram.binding.RVUserList.getAdapter() != null);
        layout(instagram.binding.RVUserList);
        // The account's story trays give two rows; tapping the first loads its stories into
        // RVStories.
        assertEquals(2, instagram.binding.RVUserList.getAdapter().getItemCount());
        instagram.binding.RVUserList.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> instagram.binding.RVStories.getAdapter() != null);
        layout(instagram.binding.RVStories);
        View story = instagram.binding.RVStories.findViewHolderForAdapterPosition(0).itemView;
        story.findViewById(R.id.iv_play).performClick();
        Intent play = shadowOf(instagram).getNextStartedActivity();
        assertEquals(Streaming_Activity_VideoPlayerD.class.getName(), play.getComponent().getClassName());
        assertEquals("https://scontent.cdninstagram.com/cdn/142/story1.mp4", play.getStringExtra("PathVideo"));
        story.findViewById(R.id.tv_download).performClick();
        File file = download(instagram, 1);
        assertSavedClip(AppUtils.instagramDir, file);
        // The story download goes to instagramDir as story_1421.mp4 and is the screen's first
        // request.
        assertEquals("story_1421.mp4", file.getName());

        instagram.binding.RLLoginInstagram.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Logout writes empty strings rather than removing keys, since the null defaults would
        // otherwise come back; IsInstaLogin is read with a default of true, so it must be stored
        // as false.
        assertFalse(prefs.getBoolean("IsInstaLogin", true));
        assertEquals("", prefs.getString("session_id", null));
        assertEquals("", prefs.getString("Cookies", null));
        assertFalse(instagram.binding.SwitchLogin.isChecked());
        assertEquals(View.VISIBLE, instagram.binding.tvLogin.getVisibility());
    }

    @Test
    public void aFacebookAndAShareChatLinkAreDownloaded() throws Exception {
        Streaming_Activity_Facebook facebook = open(Streaming_Activity_Facebook.class, "https://www.facebook.com/watch/?v=987654");
        facebook.binding.loginBtn1.performClick();
        // A Facebook watch link from CopyIntent downloads into facebookDir as the first request.
        File file = download(facebook, 1);
        assertSavedClip(AppUtils.facebookDir, file);
        facebook.binding.etText.setText("https://www.facebook.com/about");
        facebook.binding.loginBtn1.performClick();
        // A page with no video is reported only after the lookup returns, hence the wait for
        // no_media_found.
        await(() -> facebook.getString(R.string.no_media_found).equals(ShadowToast.getTextOfLatestToast()));
        facebook.binding.etText.setText("https://www.instagram.com/p/Cx1y2/");
        facebook.binding.loginBtn1.performClick();
        assertEquals(facebook.getString(R.string.enter_valid_url), toast());

        Streaming_Activity_ShareChat shareChat = open(Streaming_Activity_ShareChat.class, "");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://sharechat.com/video/556677"));
        shareChat.binding.tvPaste.performClick();
        shareChat.binding.loginBtn1.performClick();
        // The ShareChat clip is the second request this screen makes, so download waits for two.
        assertSavedClip(AppUtils.shareChatDir, download(shareChat, 2));
        shareChat.binding.etText.setText("https://www.tiktok.com/@cat/video/7001");
        shareChat.binding.loginBtn1.performClick();
        assertEquals(shareChat.getString(R.string.enter_url), toast());
        // After a link from another site is refused, the latest dialog must not be left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void facebookLoginListsStoriesThatPlayAndDownloadAndLogoutClearsIt() throws Exception {
        Streaming_Activity_Facebook facebook = open(Streaming_Activity_Facebook.class, "");
        facebook.binding.RLLoginInstagram.performClick();
        Intent loginIntent = shadowOf(facebook).getNextStartedActivityForResult().intent;
        // Two cookies, c_user=77 and xs=secret; the c_user value ends up stored as fbKey.
        signIn(loginIntent, "https://m.facebook.com/", "c_user=77; xs=secret");
        SharedPreferences prefs = PrefsManager.getInstance(app).prefs;
        assertTrue(prefs.getBoolean("isFbLogin", false));
        assertEquals("77", prefs.getString("fbKey", ""));

        shadowOf(facebook).receiveResult(loginIntent, Activity.RESULT_OK, null);
        await(() -> facebook.binding.RVUserList.getAdapter() != null);
        layout(facebook.binding.RVUserList);
        facebook.binding.RVUserList.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> facebook.binding.RVStories.getAdapter() != null);
        layout(facebook.binding.RVStories);
        View story = facebook.binding.RVStories.findViewHolderForAdapterPosition(0).itemView;
        story.findViewById(R.id.iv_play).performClick();
        // Playing the first story hands its video URL to the player in PathVideo.
        assertEquals("https://video.xx.fbcdn.net/cdn/77b1/story1.mp4", shadowOf(facebook).getNextStartedActivity().getStringExtra("PathVideo"));
        story.findViewById(R.id.tv_download).performClick();
        assertSavedClip(AppUtils.facebookDir, download(facebook, 1));

        facebook.binding.RLLoginInstagram.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.getBoolean("isFbLogin", true));
        // As with Instagram, the cookies are overwritten with an empty string, and the story list
        // is hidden.
        assertEquals("", prefs.getString("fbCookies", null));
        assertEquals(View.GONE, facebook.binding.RVStories.getVisibility());
    }

    @Test
    public void aFacebookBucketWithNoStoriesAndAStoryWithNoMediaAreShown() throws Exception {
        Streaming_Activity_Facebook facebook = open(Streaming_Activity_Facebook.class, "");
        // The listener is driven directly with JSON replies, without any request being made.
        FacebookStoriesListener stories = new FacebookStoriesListener(facebook);
        // An empty edges array still installs an adapter, with zero rows.
        stories.onResponse(new JSONObject("{\"data\":{\"bucket\":{\"unified_stories\":{\"edges\":[]}}}}"));
        assertEquals(0, facebook.binding.RVStories.getAdapter().getItemCount());
        // A story whose attachments array is empty still gets a row; its download button shows
        // no_media_in_story.
        stories.onResponse(new JSONObject("{\"data\":{\"bucket\":{\"unified_stories\":{\"edges\":[{\"node\":{\"attachments\":[]}}]}}}}"));
        layout(facebook.binding.RVStories);
        facebook.binding.RVStories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_download).performClick();
        assertEquals(facebook.getString(R.string.no_media_in_story), toast());
    }

    @Test
    public void aShareChatLinkWithNoSchemeAsksForAValidUrl() {
        Streaming_Activity_ShareChat shareChat = open(Streaming_Activity_ShareChat.class, "");
        shareChat.binding.etText.setText("sharechat.com/video/556677");
        shareChat.binding.loginBtn1.performClick();
        // Unlike Instagram, ShareChat needs the scheme: a link without it is refused as invalid.
        assertEquals(shareChat.getString(R.string.enter_valid_url), toast());
    }

    @Test
    public void aStyledSharedLinkWithATitleReachesItsSiteOnceStorageIsAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The title's key comes after the text's in the extras.
        Intent share = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TITLE, "A post")
                .putExtra(Intent.EXTRA_TEXT, new SpannableString("Look https://www.instagram.com/p/Cx1y2 !"));
        // The text is a SpannableString, not a String, so getStringExtra would give null for it;
        // the hub still finds the link and passes it on as plain text.
        Streaming_Activity_VideoDownloader hub = Robolectric.buildActivity(Streaming_Activity_VideoDownloader.class, share).setup().get();
        // Storage is denied, so the hub waits on its permission request; answering code 101 with a
        // grant releases the routing.
        hub.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(Streaming_Activity_Instagram.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.instagram.com/p/Cx1y2", next.getStringExtra("CopyIntent"));
    }

    @Test
    public void aClosedHubOffersNoMoreCopiedLinks() {
        // Destroying the hub must stop it watching the clipboard, so a link copied afterwards
        // raises no notification.
        Robolectric.buildActivity(Streaming_Activity_VideoDownloader.class).setup().destroy();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://www.tiktok.com/@cat/video/7001"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void anInstagramLinkWithoutSchemeAndASecondPostAreDownloaded() throws Exception {
        Streaming_Activity_Instagram instagram = open(Streaming_Activity_Instagram.class, "");
        // A link with no scheme is accepted here; this post's video and photo take requests 1 and
        // 2, so the second post's video is request 3.
        instagram.binding.etText.setText("www.instagram.com/p/Cx1y2/");
        instagram.binding.loginBtn1.performClick();
        assertSavedClip(AppUtils.instagramDir, download(instagram, 1));
        instagram.binding.etText.setText("https://www.instagram.com/p/Cx1y2/");
        instagram.binding.loginBtn1.performClick();
        assertSavedClip(AppUtils.instagramDir, download(instagram, 3));
    }

    @Test
    public void aSecondTapOnAStoryTrayShowsItsStoriesAgain() throws Exception {
        PrefsManager.getInstance(app).prefs.edit().putBoolean("IsInstaLogin", true)
                .putString("user_id", "42").putString("session_id", "42%3Asess").apply();
        Streaming_Activity_Instagram instagram = open(Streaming_Activity_Instagram.class, "");
        await(() -> instagram.binding.RVUserList.getAdapter() != null);
        layout(instagram.binding.RVUserList);
        View tray = instagram.binding.RVUserList.findViewHolderForAdapterPosition(0).itemView;
        tray.performClick();
        await(() -> instagram.binding.RVStories.getAdapter() != null);
        // Clearing the adapter shows that a second tap on the same tray loads its stories again
        // instead of being ignored.
        instagram.binding.RVStories.setAdapter(null);
        tray.performClick();
        await(() -> instagram.binding.RVStories.getAdapter() != null);
    }
}
