/*
 * Parses a related-images results page into SearchImageResponse objects and completes a suspended
 * call with a code and a list. Every .rg_meta element in the body is read as a JSON object with
 * Gson and appended to the caller's results list. Success gives 200 with that list. An
 * unsuccessful response or a transport failure gives 500 and a parse failure gives 2000, both with
 * an empty list, so the two cases carry different codes.
 */
package app.imagesearch;

import com.meldalio.imagedownloader.model.SearchImageResponse;

import com.google.gson.Gson;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import org.jsoup.Jsoup;

import org.jsoup.nodes.Element;

/**
 * Callback class for the related-images page
 */
public final class SearchResultsCallback implements retrofit2.Callback<String> {

    public final Continuation<Pair<Integer, ? extends List<SearchImageResponse>>> continuation;
    /**
     * This list is shared with whoever built the callback. Entries are appended in place and this
     * same list is resumed on success, so it is empty with code 200 when the page holds no
     * .rg_meta element.
     */
    public final List<SearchImageResponse> results;

    public SearchResultsCallback(Continuation<? super Pair<Integer, ? extends List<SearchImageResponse>>> cont, List<SearchImageResponse> results) {
        this.continuation = (Continuation<Pair<Integer, ? extends List<SearchImageResponse>>>) (Continuation) cont;
        this.results = results;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Transport failure and an unsuccessful response both give 500 with an empty list.
        continuation.resumeWith(new Pair<>(500, CollectionsKt.emptyList()));
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String data = response.body();
                Element document = Jsoup.parse(data);

                Iterator<Element> metaElements = document.select("body").select(".rg_meta").iterator();
                Intrinsics.checkNotNullExpressionValue(metaElements, "parse(response.body()).s\u2026              .iterator()");

                List<SearchImageResponse> list = results;
                // Jsoup's select also matches the element it is called on, so the inner
                // select(".rg_meta").get(0) below returns the current element itself.
                while (metaElements.hasNext()) {
                    // The text of each .rg_meta element is parsed as one SearchImageResponse. Any
                    // failure stops the loop, keeps the entries already added, and reports code
                    // 2000 with an empty list.
                    Object searchImageResponse = new Gson().fromJson(metaElements.next().select(".rg_meta").get(0).text(), SearchImageResponse.class);
                    Intrinsics.checkNotNullExpressionValue(searchImageResponse, "Gson().fromJson(\n       \u2026                        )");
                    list.add((SearchImageResponse) searchImageResponse);
                }

                continuation.resumeWith(new Pair<>(200, results));
            } catch (Exception ex) {
                continuation.resumeWith(new Pair<>(2000, CollectionsKt.emptyList()));
            }
        } else {
            continuation.resumeWith(new Pair<>(500, CollectionsKt.emptyList()));
        }
    }
}
