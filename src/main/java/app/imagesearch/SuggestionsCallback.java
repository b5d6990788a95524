package app.imagesearch;

import i.e.d.k_2;
import i.e.d.n_2;
import i.e.d.o_2;
import i.e.d.p;
import i.e.d.s;
import i.e.d.w;

import j.k.h_2;
import j.o.c.j_2;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import o.y;

/**
 * Callback used to retrieve the list of suggestions for the image query
 */
public final class SuggestionsCallback implements o.f<String> {

    public final j.m.d<j.e<Integer, ? extends List<String>>> continuation;

    public SuggestionsCallback(j.m.d<? super j.e<Integer, ? extends List<String>>> cont) {
        this.continuation = (j.m.d<j.e<Integer, ? extends List<String>>>) (j.m.d) cont;
    }

    @Override
    public void b(o.d<String> call, Throwable t) {
        // Transport failure, an unsuccessful response and a parse failure all produce code 500
        // with h_2.f.
        continuation.h(new j.e<>(500, h_2.f));
    }

    @Override
    public void a(o.d<String> call, y<String> response) {
        if (response.a()) {
            try {
                // Any exception from here on is caught and reported as 500. This includes the w
                // and o_2 thrown below and an index error on a top-level array shorter than two
                // entries.
                StringReader stringReader = new StringReader(response.b);
                n_2 root;
                try {
                    i.e.d.d0.a jsonReader = new i.e.d.d0.a(stringReader);
                    root = s.a(jsonReader);
                    Objects.requireNonNull(root);
                    // Trailing data after the first value fails the parse, unless the root is a p
                    // instance.
                    if (!(root instanceof p) && jsonReader.p0() != i.e.d.d0.b.END_DOCUMENT) {
                        throw new w("Did not consume the entire document.");
                    }
                } catch (i.e.d.d0.d ex) {
                    throw new w(ex);
                } catch (IOException ex) {
                    throw new o_2(ex);
                } catch (NumberFormatException ex) {
                    throw new w(ex);
                }
                // the suggestions are the second entry of the top-level array
                k_2 suggestions = root.e().f.get(1).e();
                List output = new ArrayList();
                for (n_2 element : suggestions) {
                    // Every element must read as a string. One that fails drops the whole list and
                    // yields 500 instead of a partial result.
                    String imageTitle = element.k();
                    j_2.d(imageTitle, "jsonElement.asString");
                    output.add(imageTitle);
                }
                continuation.h(new j.e<>(200, output));
            } catch (Exception ex) {
                continuation.h(new j.e<>(500, h_2.f));
            }
        } else {
            continuation.h(new j.e<>(500, h_2.f));
        }
    }
}
