package app.network.api;

import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.TiktokModel;

/**
 * Observer for TikTok calls; the handler argument is ignored and every event is forwarded.
 */
public class TiktokObserver implements g.a.f_2 {
    public final g.a.n.a callback;

    public TiktokObserver(ResponseHandler handler, g.a.n.a callback) {
        this.callback = callback;
    }

    // subscription: nothing to do
    @Override
    public void b(g.a.j.b disposable) {

    }

    // next value: forwarded to the callback
    @Override
    public void g(Object response) {
        // Cast fails if a value of another type arrives.
        TiktokModel myTimelineResponse = (TiktokModel) response;
        callback.g(myTimelineResponse);
    }

    // error: forwarded to the callback
    @Override
    public void f(Throwable e) {
        callback.f(e);
    }

    // completion: forwarded to the callback
    @Override
    public void a() {
        callback.a();
    }
}
