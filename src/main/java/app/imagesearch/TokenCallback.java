package app.imagesearch;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback class for retrieving a token
 */
public final class TokenCallback implements retrofit2.Callback<String> {

    public final Continuation<Pair<Integer, String>> continuation;

    public TokenCallback(Continuation<? super Pair<Integer, String>> cont) {
        this.continuation = (Continuation<Pair<Integer, String>>) (Continuation) cont;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Every failure path reports 500 with an empty token.
        continuation.resumeWith(new Pair<>(500, ""));
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                // DOTALL lets .+ cross line breaks, and the greedy ^.+ makes the match use the
                // last "tbs=rimg:" occurrence. The lazy group stops at the next "&amp", e.g.
                // "ictx=1&amp;tbs=rimg:ABC&amp;x" yields "ABC".
                Matcher matcher = Pattern.compile("^.+ictx=1&amp;tbs=rimg:(.+?)&amp", Pattern.DOTALL)
                        .matcher(response.body());

                if (matcher.find()) {
                    continuation.resumeWith(new Pair<>(200, matcher.group(1)));
                } else {
                    continuation.resumeWith(new Pair<>(500, ""));
                }
            } catch (Exception ex) {
                continuation.resumeWith(new Pair<>(500, ""));
            }
        } else {
            continuation.resumeWith(new Pair<>(500, ""));
        }
    }
}
