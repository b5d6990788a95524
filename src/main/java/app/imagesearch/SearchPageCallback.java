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
public final class SearchPageCallback implements o.f<String> {

    public final j.m.d<j.e<Integer, ? extends List<SearchImageResponse>>> continuation;
    /**
     * Parsed entries are appended to this caller-supplied list. The same list is handed to the
     * continuation on success.
     */
    public final List<SearchImageResponse> results;

    public SearchPageCallback(j.m.d<? super j.e<Integer, ? extends List<SearchImageResponse>>> cont, List<SearchImageResponse> results) {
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
                String responseText = response.b;
                Element doc = i.e.b.b.a.t0(responseText);
                Iterator<Element> doc2 = doc.P("body").p(".rg_meta").iterator();
                j_2.d(doc2, "parse(response.body()).s\u2026              .iterator()");

                List<SearchImageResponse> result = results;
                while (doc2.hasNext()) {
                    // Each .rg_meta text is parsed as one SearchImageResponse. Any failure stops
                    // the loop, keeps the entries already added, and reports 500 with h_2.f.
                    Object f = new i_2().b(doc2.next().P(".rg_meta").get(0).Q(), SearchImageResponse.class);
                    j_2.d(f, "Gson().fromJson(\n       \u2026                        )");
                    result.add((SearchImageResponse) f);
                }

                continuation.h(new j.e<>(200, results));
            } catch (Exception ex) {
                continuation.h(new j.e<>(500, j.k.h_2.f));
            }
        } else {
            continuation.h(new j.e<>(500, j.k.h_2.f));
        }
    }
}
