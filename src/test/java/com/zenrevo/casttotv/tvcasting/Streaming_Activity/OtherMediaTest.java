/*
 * Robolectric test checking that each site tile on the other-media screen starts the in-app
 * browser screen with its site's address in the "URL" extra.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zenrevo.casttotv.tvcasting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherMediaTest {

    @Test
    public void eachTileOpensTheBrowserOnItsSite() {
        Streaming_Activity_OtherMedia screen = Robolectric.buildActivity(Streaming_Activity_OtherMedia.class).setup().get();
        // Runs anything the screen posted during setup before the tiles are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // tiles and sites are parallel arrays: tile i must open sites[i]. Both must keep the same
        // length and order or the loop compares the wrong pair.
        int[] tiles = {R.id.llFacebook, R.id.llInstagram, R.id.llWhatsApp, R.id.llTwitter, R.id.llSharechat, R.id.llYoutube};
        String[] sites = {"https://www.facebook.com/", "https://www.instagram.com/", "https://web.whatsApp.com/",
                "https://www.twitter.com/", "https://www.sharechat.com/", "https://www.youtube.com/"};
        for (int i = 0; i < tiles.length; i++) {
            screen.findViewById(tiles[i]).performClick();
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(Streaming_Activity_Search.class.getName(), next.getComponent().getClassName());
            assertEquals(sites[i], next.getStringExtra("URL"));
        }
    }
}
