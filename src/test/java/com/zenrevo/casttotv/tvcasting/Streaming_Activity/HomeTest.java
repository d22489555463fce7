/*
 * Drives the browser home screen under Robolectric. Each test launches the screen through
 * openHome, then acts on its search box, its site tiles, a share intent or its intro overlay. It
 * then checks the next activity started, which opened expects to be the search screen and reads
 * for its URL extra. One test reads the search-history database back after two searches. Another
 * launches the screen a second time to check that the intro overlay does not come back.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.wooplr.spotlight.SpotlightView;
import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_Downloader.hd_video.downloader.db.DBController;
import com.zenrevo.casttotv.tvcasting.Streaming_Downloader.hd_video.downloader.entities.SearchHistoryEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static Streaming_Activity_Home openHome(Intent intent) {
        // Both storage permissions are granted before launch because the search path asks for them
        // when one is missing, instead of starting the search screen, as the second test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
        Streaming_Activity_Home home = Robolectric.buildActivity(Streaming_Activity_Home.class, intent).setup().get();
        // Letting 300 ms of main-looper time pass runs the work the screen posts after setup, such
        // as showing the intro overlay, before the test touches any view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return home;
    }

    private static Intent opened(Streaming_Activity_Home home) {
        // Each call consumes one entry from the shadow's queue of started activities, so
        // consecutive calls return consecutive launches; a null entry would fail on getComponent.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Streaming_Activity_Search.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void aTypedWordOpensASearchAndATypedHostItsSiteBothKeptInHistory() {
        Streaming_Activity_Home home = openHome(new Intent());
        EditText box = home.findViewById(R.id.edittext);

        box.setText("funny cats");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("https://www.google.com/search?num=20&q=funny cats", opened(home).getStringExtra("URL"));
        assertEquals("", box.getText().toString());

        box.setText("vimeo.com");
        home.findViewById(R.id.img_search).performClick();
        assertEquals("http://vimeo.com", opened(home).getStringExtra("URL"));

        List<String> history = new ArrayList<>();
        // History comes back newest first, so the host typed second leads the list.
        for (SearchHistoryEntry entry : DBController.getInstance(home).querySearchHistoryAllByFive()) {
            history.add(entry.str);
        }
        assertEquals(List.of("http://vimeo.com", "https://www.google.com/search?num=20&q=funny cats"), history);
    }

    @Test
    public void anEmptyBoxOrAMissingPermissionOpensNothing() {
        Streaming_Activity_Home home = openHome(new Intent());
        // With nothing typed, clicking search starts no activity.
        home.findViewById(R.id.img_search).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());

        // Denying only the write permission is enough to turn the click into a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        ((EditText) home.findViewById(R.id.edittext)).setText("news");
        home.findViewById(R.id.img_search).performClick();
        // The permission is asked for instead of opening the browser.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());
        // The request is the only launch queued, so the search screen was never started.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void eachTileOfBothTabsOpensTheBrowserOnItsSite() {
        Streaming_Activity_Home home = openHome(new Intent());
        int[] tiles = {R.id.book_1, R.id.book_2, R.id.book_3, R.id.book_4, R.id.book_5, R.id.book_6, R.id.book_7, R.id.book_8};
        String[] sites = {"https://www.facebook.com/", "https://www.instagram.com/", "https://twitter.com/", "https://vimeo.com/",
                "https://www.tiktok.com/", "https://www.youtube.com/", "https://www.buzzvideos.com/", "https://www.imdb.com/"};
        // tiles and sites are parallel arrays, so the i-th tile must open exactly the i-th URL;
        // reordering one array without the other breaks the test.
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(sites[i], opened(home).getStringExtra("URL"));
        }
    }

    @Test
    public void sharedTextOpensTheBrowserOnIt() {
        // An ACTION_SEND text/plain intent given at launch makes the home screen pass its
        // EXTRA_TEXT straight to the search screen as the URL.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://www.dailymotion.com/video/x7tgad0");
        Streaming_Activity_Home home = openHome(share);
        assertEquals("https://www.dailymotion.com/video/x7tgad0", opened(home).getStringExtra("URL"));
    }

    @Test
    public void theIntroShowsOnceAndBackClosesIt() {
        Streaming_Activity_Home home = openHome(new Intent());
        SpotlightView intro = findIntro((ViewGroup) home.getWindow().getDecorView());
        assertTrue(intro.isShowing());

        // Only a back key-up is sent to the overlay, which closes it without finishing the
        // activity.
        intro.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(intro.isShowing());
        assertFalse(home.isFinishing());

        // A second launch in the same test finds no overlay, so the first showing is remembered
        // beyond the first activity instance.
        Streaming_Activity_Home again = openHome(new Intent());
        assertNull(findIntro((ViewGroup) again.getWindow().getDecorView()));
    }

    /**
     * Searches only the decor view's direct children; an overlay attached deeper in the tree would
     * read as absent.
     */
    private static SpotlightView findIntro(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof SpotlightView) {
                return (SpotlightView) child;
            }
        }
        return null;
    }
}
