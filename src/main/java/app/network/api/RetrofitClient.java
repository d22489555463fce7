package app.network.api;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the shared Retrofit instance for the Instagram base URL; INSTANCE builds it on class load.
 */
public class RetrofitClient {
    public static final RetrofitClient INSTANCE = new RetrofitClient();
    public static Retrofit retrofit;

    public RetrofitClient() {
        // BASIC logging records request and response lines only, not bodies.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BASIC;
        Intrinsics.checkNotNullParameter(level, "level");
        logging.setLevel(level);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.MINUTES;
        // Each of the three client timeouts is set to two minutes.
        builder.readTimeout(2L, unit);
        builder.connectTimeout(2L, unit);
        builder.writeTimeout(2L, unit);
        // The response interceptor is added before logging, so the logger sees the rebuilt
        // response.
        LoggingInterceptor responseInterceptor = new LoggingInterceptor(this);
        Intrinsics.checkNotNullParameter(responseInterceptor, "interceptor");
        builder.addInterceptor(responseInterceptor);
        Intrinsics.checkNotNullParameter(logging, "interceptor");
        builder.addInterceptor(logging);

        // A new HTTP client is built on every construction, but only the first one reaches the
        // shared instance.
        OkHttpClient okHttpClient = builder.build();

        // the shared Retrofit instance is only built once
        if (retrofit == null) {
            Intrinsics.checkNotNullParameter("https://www.instagram.com/", "$this$toHttpUrl");
            HttpUrl baseUrl = HttpUrl.get("https://www.instagram.com/");
            Gson gson = new Gson();
            // The base URL must end in "/" so relative endpoint paths resolve under it.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
    }

    public InstagramApi getApi() {
        Retrofit retrofit2 = retrofit;
        // Requires a constructed client, because only the constructor sets the shared instance.
        Objects.requireNonNull(retrofit2);
        return retrofit2.create(InstagramApi.class);
    }
}
