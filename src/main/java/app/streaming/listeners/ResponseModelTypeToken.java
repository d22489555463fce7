package app.streaming.listeners;

import com.google.gson.JsonObject;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.ResponseModel;

import com.google.gson.reflect.TypeToken;

import io.reactivex.observers.DisposableObserver;

/**
 * Anonymous-style TypeToken subclass that keeps the ResponseModel generic type so it can be read
 * at runtime; the callback argument is not used.
 */
public class ResponseModelTypeToken extends TypeToken<ResponseModel> {
    public ResponseModelTypeToken(DisposableObserver<JsonObject> callback) {
    }
}
