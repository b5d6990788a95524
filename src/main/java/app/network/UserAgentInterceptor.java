package app.network;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import l.a0;
import l.b0;
import l.g0;
import l.i0;
import l.j0;
import l.o0.h.g_2;
import l.z;

// Adds browser-like User-Agent and Referer headers to every request
public final class UserAgentInterceptor implements b0 {
    /**
     * Rebuilds the request with the same URL, method and body, and adds the two headers below.
     */
    @Override
    public final j0 a(b0.a chain) {
        j.o.c.j_2.e(chain, "chain");
        g0 g0Var;
        final g0 request = ((g_2) chain).f;
        Objects.requireNonNull(request);
        j.o.c.j_2.e(request, "request");
        String method = request.c_3;
        i0 body = request.e_3;

        Map<Class<?>, Object> linkedMap;
        if (request.f_3.isEmpty())
            linkedMap = new LinkedHashMap<>();
        else
            linkedMap = j.k.e.u((Map<Class<?>, Object>)request.f_3);
        a0 url = request.b;
        z.a headersBuilder = request.d.k();

        j.o.c.j_2.e("User-Agent", "name");
        j.o.c.j_2.e("Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) " +
                "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/66.0.3359.181 Mobile Safari/537.36", "value");
        // Every request gets the same fixed User-Agent and Referer values.
        headersBuilder.a("User-Agent",
        "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) " +
                "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/66.0.3359.181 Mobile Safari/537.36");

        j.o.c.j_2.e("Referer", "name");
        j.o.c.j_2.e("https://www.google.co.jp", "value");
        headersBuilder.a("Referer",
                        "https://www.google.co.jp");
        // A request with a null URL fails with IllegalStateException and is never passed on.
        if (!Objects.isNull(url)) {
            z headers = headersBuilder.c();
            g0Var = new g0(url, method, headers, body,
                         (linkedMap.isEmpty()) ? j.k.i_2.f : Collections.unmodifiableMap(new LinkedHashMap(linkedMap)));
            return ((g_2) chain).c(g0Var);
        } else {
            throw new IllegalStateException("url == null".toString());
        }

    }

}
