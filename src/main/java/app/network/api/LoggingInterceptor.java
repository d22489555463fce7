package app.network.api;

import i.b0;
import i.d0;
import i.h0;
import i.i0;
import i.m0.g.g_2;
import i.u;
import i.v;
import i.x;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Network interceptor that re-serialises 200 responses through JSONObject and rebuilds the
 * response with the new body.
 */
public final class LoggingInterceptor implements x {
    public final RetrofitClient client;

    public LoggingInterceptor(RetrofitClient client) {
        this.client = client;
    }

    @Override
    public final h0 a(x.a chain) throws IOException {
        RetrofitClient retrofitClient = this.client;
        Objects.requireNonNull(retrofitClient);
        try {
            d0 request = ((g_2) chain).f_4;
            h0 response = ((g_2) chain).d(request);
            if (response.f_4 == 200) {
                try {
                    // Reading the body consumes it, so a fresh body has to be built below; a
                    // non-object body throws and falls back to the original response.
                    String json = new JSONObject(response.i.j()).toString();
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
                    i0 newBody = i0.g(response.i.f(), json);
                    h.n.c.g_2.f(response, "response");
                    d0 responseRequest = response.c;
                    b0 protocol = response.d;
                    int code = response.f_4;
                    String message = response.e;
                    u handshake = response.g;
                    v.a headersBuilder = response.h_4.d();
                    h0 networkResponse = response.j;
                    h0 cacheResponse = response.k;
                    h0 priorResponse = response.l;
                    long sentAt = response.m;
                    // Same checks a response builder runs before constructing a response.
                    if (!(code >= 0)) {
                        throw new IllegalStateException(("code < 0: " + code).toString());
                    } else if (responseRequest == null) {
                        throw new IllegalStateException("request == null".toString());
                    } else if (protocol == null) {
                        throw new IllegalStateException("protocol == null".toString());
                    } else if (message == null) {
                        throw new IllegalStateException("message == null".toString());
                    } else {
                        return new h0(responseRequest, protocol, message, code, handshake, headersBuilder.c(), newBody, networkResponse, cacheResponse, priorResponse, sentAt, response.n, response.o);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return response;
        } catch (SocketTimeoutException timeout) {
            timeout.printStackTrace();
            // A timeout yields null instead of an exception.
            return null;
        }
    }
}
