package app.network.api;

import f.g.e.i_2;

import h.n.c.g_2;

import i.a0;
import i.w;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import m.b0;
import m.f0;
import m.g0;
import m.m_2;
import m.x;

/**
 * Holds the shared Retrofit instance for the Instagram base URL; INSTANCE builds it on class load.
 */
public class RetrofitClient {
    public static final RetrofitClient INSTANCE = new RetrofitClient();
    public static g0 retrofit;

    public RetrofitClient() {
        // BASIC logging records request and response lines only, not bodies.
        i.n0.a logging = new i.n0.a();
        i.n0.a.a_2 level = i.n0.a.a_2.BASIC;
        g_2.f(level, "level");
        logging.b_3 = level;

        a0.a builder = new a0.a();
        TimeUnit unit = TimeUnit.MINUTES;
        // Each of the three client timeouts is set to two minutes.
        builder.b(2L, unit);
        builder.a(2L, unit);
        builder.c(2L, unit);
        // The response interceptor is added before logging, so the logger sees the rebuilt
        // response.
        LoggingInterceptor responseInterceptor = new LoggingInterceptor(this);
        g_2.f(responseInterceptor, "interceptor");
        builder.c_3.add(responseInterceptor);
        g_2.f(logging, "interceptor");
        builder.c_3.add(logging);

        // A new HTTP client is built on every construction, but only the first one reaches the
        // shared instance.
        a0 okHttpClient = new a0(builder);

        // the shared Retrofit instance is only built once
        if (retrofit == null) {
            b0 platform = b0.b;
            ArrayList converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            g_2.f("https://www.instagram.com/", "$this$toHttpUrl");
            w.a urlBuilder = new w.a();
            urlBuilder.e(null, "https://www.instagram.com/");
            w baseUrl = urlBuilder.b();
            List<String> pathSegments = baseUrl.g_4;
            // The base URL must end in "/" so relative endpoint paths resolve under it.
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            i_2 gson = new i_2();
            converterFactories.add(new m.m0.a.a(gson));
            callAdapterFactories.add(new m.l0.a.g_2(null, false));
            Executor executor = platform.a();
            ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
            m_2 defaultAdapterFactory = new m_2(executor);
            // Platform-specific adapter factories are only added when the platform flag is set.
            adapterFactories.addAll(platform.a ? Arrays.asList(new m.e_2.a[]{m.i_2.a, defaultAdapterFactory}) : Collections.singletonList(defaultAdapterFactory));
            ArrayList converters = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
            // The built-in converter goes first, then Gson, then the platform-specific one.
            converters.add(new m.c());
            converters.addAll(converterFactories);
            converters.addAll(platform.a ? Collections.singletonList(x.a) : Collections.emptyList());

            retrofit = new g0(okHttpClient, baseUrl, Collections.unmodifiableList(converters), Collections.unmodifiableList(adapterFactories), executor, false);
        }
    }

    public InstagramApi getApi() {
        g0 retrofit2 = retrofit;
        // Requires a constructed client, because only the constructor sets the shared instance.
        Objects.requireNonNull(retrofit2);
        Class<InstagramApi> cls = InstagramApi.class;
        if (!cls.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        ArrayDeque arrayDeque = new ArrayDeque(1);
        arrayDeque.add(cls);
        // Walks the interface and all its super-interfaces; generic ones are rejected.
        while (!arrayDeque.isEmpty()) {
            Class cls2 = (Class) arrayDeque.removeFirst();
            if (cls2.getTypeParameters().length != 0) {
                StringBuilder sb = new StringBuilder("Type parameters are unsupported on ");
                sb.append(cls2.getName());
                if (cls2 != cls) {
                    sb.append(" which is an interface of ");
                    sb.append(cls.getName());
                }
                throw new IllegalArgumentException(sb.toString());
            }
            Collections.addAll(arrayDeque, cls2.getInterfaces());
        }
        // With eager validation on, every non-default, non-static method is parsed now instead of
        // on first call.
        if (retrofit2.g) {
            b0 platform = b0.b;
            for (Method method : cls.getDeclaredMethods()) {
                if (!(platform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit2.b(method);
                }
            }
        }
        return (InstagramApi)
                Proxy.newProxyInstance(cls.getClassLoader(), new Class[]{cls}, new f0(retrofit2, cls));
    }
}
