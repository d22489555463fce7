/*
 * Builds one OkHttp client with two-minute timeouts, the JSON-rewriting interceptor and basic
 * logging, and from it the Retrofit instance that getApi turns into a DownloaderApi proxy. The
 * Retrofit instance is static and built once, when INSTANCE is created at class load. Any later
 * constructor call still builds an OkHttp client, but that client is never used.
 */
package app.network.api;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    public static final RetrofitClient INSTANCE = new RetrofitClient();
    public static Retrofit retrofit;

    public RetrofitClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.MINUTES;
        builder.readTimeout(2L, unit);
        builder.connectTimeout(2L, unit);
        builder.writeTimeout(2L, unit);
        // Application interceptors run in the order they are added, so the JSON interceptor wraps
        // the logging one and logging sees the response before it is rewritten.
        builder.addInterceptor(new JsonResponseInterceptor(this));
        builder.addInterceptor(logging);

        OkHttpClient okHttpClient = builder.build();

        // the shared Retrofit instance is only built once
        if (retrofit == null) {
            // The Gson converter maps bodies onto the model classes, and the RxJava2 adapter lets
            // DownloaderApi methods return Observable.
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.instagram.com/")
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
    }

    public DownloaderApi getApi() {
        Objects.requireNonNull(retrofit);
        // Each call creates a new proxy from the shared Retrofit instance.
        return retrofit.create(DownloaderApi.class);
    }
}
