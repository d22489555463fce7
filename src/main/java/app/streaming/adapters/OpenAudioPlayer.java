/*
 * Click action run through AdManager that starts the audio player for one list item; the activity
 * and items are reached through the AudioListHost's adapter when onComplete runs.
 */
package app.streaming.adapters;

import android.content.Intent;
import android.os.Bundle;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_AudioPlayer;

import app.ads.AdManager;

/**
 * Opens the audio player for the item at the given position.
 */
public final class OpenAudioPlayer implements AdManager.ClickAction {
    public final AudioListHost owner;
    public final int position;
    public OpenAudioPlayer(AudioListHost owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    @Override
    public void onComplete() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(owner.adapter.activity, Streaming_Activity_AudioPlayer.class);
        // The player gets the item's file path under the key URL, and the item is looked up by
        // position only now, when the action runs.
        intent.putExtra("URL", owner.adapter.items.get(position).path);
        intent.putExtras(bundle);
        owner.adapter.activity.startActivity(intent);
    }
}
