package app.imagesearch;

import com.meldalio.imagedownloader.model.SearchImageResponse;

import i.e.d.i_2;

import j.o.c.j_2;

import java.util.Iterator;
import java.util.List;

import o.y;

import org.jsoup.nodes.Element;

/**
 * Callback class for search page
 */
public final class SearchResultsCallback implements o.f<String> {

    public final j.m.d<j.e<Integer, ? extends List<SearchImageResponse>>> continuation;
    /**
     * Parsed entries are appended to this caller-supplied list. The same list is handed to the
     * continuation on success.
     */
    public final List<SearchImageResponse> results;

    public SearchResultsCallback(j.m.d<? super j.e<Integer, ? extends List<SearchImageResponse>>> cont, List<SearchImageResponse> results) {
        this.continuation = (j.m.d<j.e<Integer, ? extends List<SearchImageResponse>>>) (j.m.d) cont;
        this.results = results;
    }

    @Override
    public void b(o.d<String> call, Throwable t) {
        // Transport failure and an unsuccessful response both give 500 with h_2.f.
        continuation.h(new j.e<>(500, j.k.h_2.f));
    }

    @Override
    public void a(o.d<String> call, y<String> response) {
        if (response.a()) {
            try {
                String data = response.b;
                Element hello = i.e.b.b.a.t0(data);

                Iterator<Element> doc = hello.P("body").p(".rg_meta").iterator();
                j_2.d(doc, "parse(response.body()).s\u2026              .iterator()");

                List<SearchImageResponse> list = results;
                while (doc.hasNext()) {
                    // The text of each .rg_meta element is parsed as one SearchImageResponse. Any
                    // failure stops the loop, keeps the entries already added, and reports code
                    // 2000 with h_2.f.
                    Object searchImageResponse = new i_2().b(doc.next().P(".rg_meta").get(0).Q(), SearchImageResponse.class);
                    j_2.d(searchImageResponse, "Gson().fromJson(\n       \u2026                        )");
                    list.add((SearchImageResponse) searchImageResponse);
                }

                continuation.h(new j.e<>(200, results));
            } catch (Exception ex) {
                continuation.h(new j.e<>(2000, j.k.h_2.f));
            }
        } else {
            continuation.h(new j.e<>(500, j.k.h_2.f));
        }
    }
}
