/*
 * Builds the one ApiService used for network calls, in a static initializer that runs when the
 * class is first loaded. The OkHttp client logs each call at BASIC level, allows 180 seconds each
 * to connect and to read, and adds browser-style headers through a network interceptor. The
 * scalars converter lets methods return bodies as String. Before the proxy is created, the
 * interface and all its superinterfaces are checked to be non-generic.
 */
package app.network;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import kotlin.jvm.internal.Intrinsics;

public final class ApiClient {
    /**
     * Holds no state; the usable object is the static service.
     */
    public static final ApiClient INSTANCE = new ApiClient();

    /**
     * Assigned once; any exception in the static block makes class initialisation fail, and every
     * later access to ApiClient fails too.
     */
    public static final ApiService service;

    static {
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        Intrinsics.checkNotNullParameter("https://www.google.com/", "$this$toHttpUrl");
        // Methods pass full addresses with @Url, which replace this base; only relative ones
        // resolve against it.
        HttpUrl baseUrl = HttpUrl.get("https://www.google.com/");
        List<String> pathSegments = baseUrl.pathSegments();
        // Passes because the base URL ends in a slash.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1)))
            throw new IllegalArgumentException(("baseUrl must end in /: " + baseUrl));

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BASIC;
        Intrinsics.checkNotNullParameter(level, "<set-?>");
        loggingInterceptor.setLevel(level);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        Intrinsics.checkNotNullParameter(loggingInterceptor, "interceptor");
        clientBuilder.addInterceptor(loggingInterceptor);
        TimeUnit unit = TimeUnit.SECONDS;
        Intrinsics.checkNotNullParameter(unit, "unit");
        clientBuilder.connectTimeout(180L, unit);

        Intrinsics.checkNotNullParameter(unit, "unit");
        clientBuilder.readTimeout(180L, unit);
        UserAgentInterceptor userAgentInterceptor = new UserAgentInterceptor();
        Intrinsics.checkNotNullParameter(userAgentInterceptor, "interceptor");
        // As a network interceptor it runs on each network hop, including redirects, after the
        // application-level logging interceptor.
        clientBuilder.addNetworkInterceptor(userAgentInterceptor);
        OkHttpClient client = clientBuilder.build();

        converterFactories.add(ScalarsConverterFactory.create());
        ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(baseUrl).client(client);
        List converters = retrofitBuilder.converterFactories();
        converters.addAll(converterFactories);
        // The added adapter list is empty, so calls use Retrofit's built-in adapter and return
        // Call.
        retrofitBuilder.callAdapterFactories().addAll(adapterFactories);

        Retrofit retrofit = retrofitBuilder.build();

        Intrinsics.checkNotNullExpressionValue(retrofit, "Builder()\n            .b\u2026e())\n            .build()");
        if (!ApiService.class.isInterface())
            throw new IllegalArgumentException("API declarations must be interfaces.");

        // Breadth-first walk over the interface and its superinterfaces; the error names the
        // offending one and, when it is inherited, ApiService too.
        ArrayDeque<Class<?>> arrayDeque = new ArrayDeque<>(1);
        arrayDeque.add(ApiService.class);
        while (!arrayDeque.isEmpty()) {
            Class<?> clazz = arrayDeque.removeFirst();

            if (clazz.getTypeParameters().length != 0) {
                StringBuilder stringBuilder = new StringBuilder("Type parameters are unsupported on ");
                stringBuilder.append(clazz.getName());
                if (clazz != ApiService.class) {
                    stringBuilder.append(" which is an interface of ");
                    stringBuilder.append(ApiService.class.getName());
                }
                throw new IllegalArgumentException(stringBuilder.toString());
            }
            Collections.addAll(arrayDeque, clazz.getInterfaces());
        }

        ApiService created = retrofit.create(ApiService.class);

        Intrinsics.checkNotNullExpressionValue(created, "getRetrofit().create(ApiService::class.java)");
        service = created;
    }
}
