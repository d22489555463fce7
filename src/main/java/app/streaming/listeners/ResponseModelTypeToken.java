package app.streaming.listeners;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Instagram;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.ResponseModel;

import f.g.e.b0.TypeToken;

/**
 * Anonymous-style TypeToken subclass that keeps the ResponseModel generic type so it can be read
 * at runtime; the callback argument is not used.
 */
public class ResponseModelTypeToken extends TypeToken<ResponseModel> {
    public ResponseModelTypeToken(Streaming_Activity_Instagram.ResponseCallback callback) {
    }
}
