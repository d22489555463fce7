package app.network.api;

import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.TwitterResponse;

/**
 * Observer for Twitter calls; the handler argument is ignored and every event is forwarded.
 */
public class TwitterObserver implements g.a.f_2 {
    public final g.a.n.a callback;

    public TwitterObserver(ResponseHandler handler, g.a.n.a callback) {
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
        TwitterResponse twitterResponse = (TwitterResponse) response;
        callback.g(twitterResponse);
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
