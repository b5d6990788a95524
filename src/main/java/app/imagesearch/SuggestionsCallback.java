package app.imagesearch;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback used to retrieve the list of suggestions for the image query
 */
public final class SuggestionsCallback implements retrofit2.Callback<String> {

    public final Continuation<Pair<Integer, ? extends List<String>>> continuation;

    public SuggestionsCallback(Continuation<? super Pair<Integer, ? extends List<String>>> cont) {
        this.continuation = (Continuation<Pair<Integer, ? extends List<String>>>) (Continuation) cont;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Transport failure, an unsuccessful response and a parse failure all produce code 500
        // with an empty list.
        continuation.resumeWith(new Pair<>(500, CollectionsKt.emptyList()));
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                // Any exception from here on is caught and reported as 500. This includes the
                // JsonSyntaxException and JsonIOException thrown below and an index error on a top-level array shorter than two
                // entries.
                StringReader stringReader = new StringReader(response.body());
                JsonElement root;
                try {
                    JsonReader jsonReader = new JsonReader(stringReader);
                    root = JsonParser.parseReader(jsonReader);
                    Objects.requireNonNull(root);
                    // Trailing data after the first value fails the parse, unless the root is
                    // JsonNull.
                    if (!(root instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonSyntaxException("Did not consume the entire document.");
                    }
                } catch (MalformedJsonException ex) {
                    throw new JsonSyntaxException(ex);
                } catch (IOException ex) {
                    throw new JsonIOException(ex);
                } catch (NumberFormatException ex) {
                    throw new JsonSyntaxException(ex);
                }
                // the suggestions are the second entry of the top-level array
                JsonArray suggestions = root.getAsJsonArray().get(1).getAsJsonArray();
                List output = new ArrayList();
                for (JsonElement element : suggestions) {
                    // Every element must read as a string. One that fails drops the whole list and
                    // yields 500 instead of a partial result.
                    String suggestion = element.getAsString();
                    Intrinsics.checkNotNullExpressionValue(suggestion, "jsonElement.asString");
                    output.add(suggestion);
                }
                continuation.resumeWith(new Pair<>(200, output));
            } catch (Exception ex) {
                continuation.resumeWith(new Pair<>(500, CollectionsKt.emptyList()));
            }
        } else {
            continuation.resumeWith(new Pair<>(500, CollectionsKt.emptyList()));
        }
    }
}
