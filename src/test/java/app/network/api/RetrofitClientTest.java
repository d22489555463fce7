/*
 * Checks that RetrofitClient's underlying OkHttp client passes a response body through unchanged
 * even when it is a JSON array. A second check confirms that a socket timeout surfaces as that
 * same exception rather than being wrapped or swallowed.
 */
package app.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.SocketTimeoutException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The site APIs' client, with the server's answer in place of the network. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {

    private static String fetch(Interceptor server) throws Exception {
        // newBuilder keeps the client's own interceptors and settings; the added interceptor runs
        // after them and answers without any connection, so the client's interceptors still see
        // the response.
        OkHttpClient client = ((OkHttpClient) RetrofitClient.retrofit.callFactory()).newBuilder().addInterceptor(server).build();
        try (Response response = client.newCall(new Request.Builder().url("https://www.instagram.com/api/").build()).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void aBodyThatIsNotAJsonObjectReachesTheCallerWhole() throws Exception {
        assertEquals("[1,2]", fetch(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK").body(ResponseBody.create(MediaType.parse("application/json"), "[1,2]")).build()));
    }

    @Test
    public void aTimeoutReachesTheCallerAsATimeout() {
        assertThrows(SocketTimeoutException.class, () -> fetch(chain -> {
            throw new SocketTimeoutException("timeout");
        }));
    }
}
