package app.streaming.adapters;

/**
 * The audio list whose row was tapped, as OpenAudioPlayer reads it (adapter.activity, adapter.items).
 */
public final class AudioListHost {
    /**
     * Holds the adapter itself, so OpenAudioPlayer sees its current items.
     */
    public final AudioListAdapter adapter;

    public AudioListHost(AudioListAdapter adapter) {
        this.adapter = adapter;
    }
}
