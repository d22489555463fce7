package app.network.api;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Network interceptor that re-serialises 200 responses through JSONObject and rebuilds the
 * response with the new body.
 */
public final class JsonResponseInterceptor implements Interceptor {
    public final RetrofitClient client;

    public JsonResponseInterceptor(RetrofitClient client) {
        this.client = client;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // This only checks that a client was given. The client is not otherwise used.
        Objects.requireNonNull(client);
        // Only a timeout is caught here. Other IOExceptions from proceed pass straight to the
        // caller.
        try {
            Request request = chain.request();
            Response response = chain.proceed(request);
            // Any other status, including other 2xx codes, is returned unchanged.
            if (response.code() == 200) {
                try {
                    // A peeked copy is read, so a non-object body throws and falls back to the
                    // original response with its body unread; an object gets a fresh body below.
                    String json = new JSONObject(response.peekBody(Long.MAX_VALUE).string()).toString();
                    ResponseBody newBody = ResponseBody.create(response.body().contentType(), json);
                    return response.newBuilder().body(newBody).build();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return response;
        } catch (SocketTimeoutException timeout) {
            timeout.printStackTrace();
            // The caller gets the timeout.
            throw timeout;
        }
    }
}
