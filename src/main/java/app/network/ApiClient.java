package app.network;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import l.a0;
import l.e0;

import o.e;
import o.f0.a.k_2;
import o.g_2;
import o.i_2;
import o.r;
import o.v;
import o.z;

/**
 * Holds the one ApiService, built once when the class loads.
 */
public final class ApiClient {
    public static final ApiClient INSTANCE = new ApiClient();

    public static final ApiService service;

    static {
        v platform = v.a;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        j.o.c.j_2.e("https://www.google.com/", "$this$toHttpUrl");
        a0.a urlBuilder = new a0.a();
        urlBuilder.d(null, "https://www.google.com/");
        a0 baseUrl = urlBuilder.a();
        List<String> pathSegments = baseUrl.i_4;
        // The last path segment must be empty, which means the base URL must end in "/".
        if (!"".equals(pathSegments.get(pathSegments.size() - 1)))
            throw new IllegalArgumentException(("baseUrl must end in /: " + baseUrl));

        l.p0.a loggingInterceptor = new l.p0.a(null, 1);
        l.p0.a.a_2 level = l.p0.a.a_2.BASIC;
        j.o.c.j_2.e(level, "<set-?>");
        loggingInterceptor.b_3 = level;
        e0.a clientBuilder = new e0.a();
        j.o.c.j_2.e(loggingInterceptor, "interceptor");
        clientBuilder.c_3.add(loggingInterceptor);
        TimeUnit unit = TimeUnit.SECONDS;
        j.o.c.j_2.e(unit, "unit");
        // This timeout and the next one are both 180 seconds.
        clientBuilder.s_2 = l.o0.c.b("timeout", 180L, unit);

        j.o.c.j_2.e(unit, "unit");
        clientBuilder.t = l.o0.c.b("timeout", 180L, unit);
        UserAgentInterceptor unaInterceptor = new UserAgentInterceptor();
        j.o.c.j_2.e(unaInterceptor, "interceptor");
        clientBuilder.d_3.add(unaInterceptor);
        e0 client = new e0(clientBuilder);

        converterFactories.add(new k_2());
        Executor executor = platform.a();
        ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
        i_2 defaultAdapter = new i_2(executor);
        adapterFactories.addAll(platform.b ? Arrays.asList(new e.a[]{g_2.a, defaultAdapter}) : Collections.singletonList(defaultAdapter));
        ArrayList converters = new ArrayList<>(converterFactories.size() + 1 + (platform.b ? 1 : 0));
        converters.add(new o.c());
        converters.addAll(converterFactories);
        converters.addAll(platform.b ? Collections.singletonList(r.a) : Collections.emptyList());

        o.a0 retrofit = new o.a0(client, baseUrl, Collections.unmodifiableList(converters),
                Collections.unmodifiableList(adapterFactories), executor, false);

        j.o.c.j_2.d(retrofit, "Builder()\n            .b\u2026e())\n            .build()");
        // Proxy.newProxyInstance accepts only interfaces, so anything else is rejected up front.
        if (!ApiService.class.isInterface())
            throw new IllegalArgumentException("API declarations must be interfaces.");

        // Checks ApiService and all of its superinterfaces, one level after another. A type
        // parameter on any of them throws here. Because this is a static initializer, the error
        // reaches callers as ExceptionInInitializerError on first use of the class.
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

        if (retrofit.g) {
            v currentPlatform = v.a;
            for (Method method : ApiService.class.getDeclaredMethods()) {
                boolean isDefault = currentPlatform.b && method.isDefault();
                // Static methods are never processed here.
                if (!isDefault && !Modifier.isStatic(method.getModifiers()))
                    retrofit.b(method);
            }
        }
        // Every call on the returned service is handled by this invocation handler, not by
        // compiled method bodies.
        Object that = Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                new Class[]{ApiService.class}, new z(retrofit, ApiService.class));

        j.o.c.j_2.d(that, "getRetrofit().create(ApiService::class.java)");
        service = (ApiService) that;
    }
}
