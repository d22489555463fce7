package app.network.api;

import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.TiktokModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

/**
 * Observer for TikTok calls; the handler argument is ignored and every event is forwarded.
 */
public class TiktokObserver implements Observer {
    public final DisposableObserver callback;

    public TiktokObserver(ApiRepository handler, DisposableObserver callback) {
        this.callback = callback;
    }

    // subscription: nothing to do
    @Override
    public void onSubscribe(Disposable disposable) {

    }

    // next value: forwarded to the callback
    @Override
    public void onNext(Object response) {
        // Cast fails if a value of another type arrives.
        callback.onNext((TiktokModel) response);
    }

    // error: forwarded to the callback
    @Override
    public void onError(Throwable e) {
        callback.onError(e);
    }

    // completion: forwarded to the callback
    @Override
    public void onComplete() {
        callback.onComplete();
    }
}
