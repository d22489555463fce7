package app.network.api;

import kotlin.jvm.internal.Intrinsics;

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
public final class LoggingInterceptor implements Interceptor {
    public final RetrofitClient client;

    public LoggingInterceptor(RetrofitClient client) {
        this.client = client;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        RetrofitClient retrofitClient = this.client;
        Objects.requireNonNull(retrofitClient);
        try {
            Request request = chain.request();
            Response response = chain.proceed(request);
            if (response.code() == 200) {
                try {
                    // A peeked copy is read, so a non-object body throws and falls back to the
                    // original response with its body unread; an object gets a fresh body below.
                    String json = new JSONObject(response.peekBody(Long.MAX_VALUE).string()).toString();
                    String str = "" + json;
                    // Example: 9000 characters give chunkCount 2, so the loop walks 0-4050,
                    // 4050-8100 and 8100-9000.
                    int chunkCount = str.length() / 4050;
                    int chunk = 0;
                    // walks the body in 4050-character pieces; the pieces are not used
                    while (chunk <= chunkCount) {
                        chunk++;
                        int end = chunk * 4050;
                        int totalLength = str.length();
                        int previous = chunk - 1;
                        if (end >= totalLength) {
                            String substring = str.substring(previous * 4050);

                        } else {
                            String substring2 = str.substring(previous * 4050, chunk * 4050);

                        }
                    }
                    ResponseBody newBody = ResponseBody.create(response.body().contentType(), json);
                    Intrinsics.checkNotNullParameter(response, "response");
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
