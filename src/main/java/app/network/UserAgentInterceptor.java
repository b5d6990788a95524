/*
 * Copies each outgoing request with two fixed headers set and passes the copy down the chain; the
 * caller's request object is left unchanged.
 */
package app.network;

import java.util.Objects;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import kotlin.jvm.internal.Intrinsics;

// Adds browser-like User-Agent and Referer headers to every request
public final class UserAgentInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        final Request request = chain.request();
        // Throws if the chain holds no request.
        Objects.requireNonNull(request);
        Intrinsics.checkNotNullParameter(request, "request");
        HttpUrl url = request.url();
        // The builder starts from the request's URL, method, headers and body.
        Request.Builder headersBuilder = request.newBuilder();

        Intrinsics.checkNotNullParameter("User-Agent", "name");
        Intrinsics.checkNotNullParameter("Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) " +
                "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/66.0.3359.181 Mobile Safari/537.36", "value");
        // header() replaces any value already set under this name rather than adding a second one.
        headersBuilder.header("User-Agent",
        "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) " +
                "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/66.0.3359.181 Mobile Safari/537.36");

        Intrinsics.checkNotNullParameter("Referer", "name");
        Intrinsics.checkNotNullParameter("https://www.google.co.jp", "value");
        headersBuilder.header("Referer",
                        "https://www.google.co.jp");
        if (url != null) {
            // The response from the rest of the chain is returned as is.
            return chain.proceed(headersBuilder.build());
        } else {
            throw new IllegalStateException("url == null");
        }

    }

}
