package app.streaming.adapters;

/**
 * The audio list whose row was tapped, as OpenAudioPlayer reads it (outer.activity, outer.items).
 */
public final class AudioListHost {
    public final AudioListAdapter outer;

    public AudioListHost(AudioListAdapter outer) {
        this.outer = outer;
    }
}
