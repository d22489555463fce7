package app.streaming.listeners;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_FullView;

/**
 * Success callback for the Streaming_Activity_FullView task; the result is cast but not used, and
 * cast settings open.
 */
public class FullViewSuccessListener implements f.g.b.a.k.e_2 {

    public final Streaming_Activity_FullView activity;

    public FullViewSuccessListener(Streaming_Activity_FullView fullViewActivity) {
        activity = fullViewActivity;
    }

    @Override
    public final void a(Object result) {
        Streaming_Activity_FullView fullViewActivity = activity;
        f.g.b.a.h.d_2 response = (f.g.b.a.h.d_2) result;
        fullViewActivity.openCastSettings();
    }
}
