package app.imagesearch;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import o.y;

/**
 * Callback class for retrieving a token
 */
public final class TokenCallback implements o.f<String> {

    public final j.m.d<j.e<Integer, String>> continuation;

    public TokenCallback(j.m.d<? super j.e<Integer, String>> cont) {
        this.continuation = (j.m.d<j.e<Integer, String>>) (j.m.d) cont;
    }

    @Override
    public void b(o.d<String> call, Throwable t) {
        // Every failure path reports 500 with an empty token.
        continuation.h(new j.e<>(500, ""));
    }

    @Override
    public void a(o.d<String> call, y<String> response) {
        if (response.a()) {
            try {
                // DOTALL lets .+ cross line breaks, and the greedy ^.+ makes the match use the
                // last "tbs=rimg:" occurrence. The lazy group stops at the next "&amp", e.g.
                // "ictx=1&amp;tbs=rimg:ABC&amp;x" yields "ABC".
                Matcher matcher = Pattern.compile("^.+ictx=1&amp;tbs=rimg:(.+?)&amp", Pattern.DOTALL)
                        .matcher(response.b);

                if (matcher.find()) {
                    continuation.h(new j.e<>(200, matcher.group(1)));
                } else {
                    continuation.h(new j.e<>(500, ""));
                }
            } catch (Exception ex) {
                continuation.h(new j.e<>(500, ""));
            }
        } else {
            continuation.h(new j.e<>(500, ""));
        }
    }
}
