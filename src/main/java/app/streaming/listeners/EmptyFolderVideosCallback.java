package app.streaming.listeners;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_FolderVideos;

import f.g.b.a.k.c;

/** Task callback for {@link Streaming_Activity_FolderVideos} that does nothing. */
public class EmptyFolderVideosCallback implements c {
    /**
     * The activity is accepted but not stored, because the callback never uses it.
     */
    public EmptyFolderVideosCallback(Streaming_Activity_FolderVideos activity) {}
    @Override
    public void b() {}
}
