package app.streaming.listeners;

import com.google.gson.JsonObject;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.InstagramPostModel;

import com.google.gson.reflect.TypeToken;

import io.reactivex.observers.DisposableObserver;

/**
 * Anonymous-style TypeToken subclass that keeps the InstagramPostModel generic type so it can be read
 * at runtime; the callback argument is not used.
 */
public class InstagramPostTypeToken extends TypeToken<InstagramPostModel> {
    /**
     * The observer is ignored; creating a subclass instance is what lets Gson read the generic
     * type.
     */
    public InstagramPostTypeToken(DisposableObserver<JsonObject> callback) {
    }
}
