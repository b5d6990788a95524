/*
 * Exercises SuggestionsCallback, SearchPageCallback and TokenCallback without a network. Each
 * callback is given a plain Continuation and fed a Retrofit Response directly, and the test reads
 * the status and value it resumed with: 200 for a parsed answer, 500 for any failure.
 */
package com.meldalio.imagedownloader

import app.imagesearch.SearchPageCallback
import app.imagesearch.SuggestionsCallback
import app.imagesearch.TokenCallback
import com.meldalio.imagedownloader.model.SearchImageResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Response
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

/** The three response parsers: what each resumes its continuation with. */
class CallbacksTest {

    /**
     * This works only because each callback resumes synchronously inside onResponse or onFailure.
     * If the resume came later, result would still be null and the !! would throw.
     */
    private fun <T> capture(block: (Continuation<T>) -> Unit): T {
        var result: Result<T>? = null
        block(Continuation(EmptyCoroutineContext) { result = it })
        return result!!.getOrThrow()
    }

    /**
     * An HTTP 503 answer. Each callback is expected to report it as 500 rather than pass 503 on.
     */
    private fun error(): Response<String> = Response.error(503, "busy".toResponseBody("text/plain".toMediaType()))

    @Test
    fun suggestionsAreTheSecondEntryOfTheArray() {
        val good = capture<Pair<Int, List<String>>> {
            // The body is a JSON array whose second element is the list of completions. The first
            // element, the typed prefix, is not part of the result.
            SuggestionsCallback(it).onResponse(null, Response.success("""["ca",["cat","car"]]"""))
        }
        assertEquals(200 to listOf("cat", "car"), good)
        // Trailing data, a short array and an HTTP error each give 500 with no suggestions.
        for (body in listOf("""["ca",["cat"]] x""", """["ca"]""")) {
            assertEquals(500 to emptyList<String>(),
                capture<Pair<Int, List<String>>> { SuggestionsCallback(it).onResponse(null, Response.success(body)) })
        }
        assertEquals(500, capture<Pair<Int, List<String>>> { SuggestionsCallback(it).onResponse(null, error()) }.first)
        assertEquals(500, capture<Pair<Int, List<String>>> { SuggestionsCallback(it).onFailure(null, IOException()) }.first)
    }

    @Test
    fun searchPageReadsEachRgMetaEntry() {
        // Each div with class rg_meta holds one JSON object. Its ou field is the picture URL the
        // test compares, in page order.
        val page = """<html><body>
            <div class="rg_meta">{"id":"a","ou":"https://x/a.png","ru":"https://x/a","tu":"https://x/ta.png"}</div>
            <div class="rg_meta">{"id":"b","ou":"https://x/b.png","ru":"https://x/b","tu":"https://x/tb.png"}</div>
            </body></html>"""
        val results = mutableListOf<SearchImageResponse>()
        val (status, list) = capture<Pair<Int, List<SearchImageResponse>>> {
            SearchPageCallback(it, results).onResponse(null, Response.success(page))
        }
        assertEquals(200, status)
        assertEquals(listOf("https://x/a.png", "https://x/b.png"), list.map { it.ou })
        val (badStatus, badList) = capture<Pair<Int, List<SearchImageResponse>>> {
            // A fresh empty list, so the test can show that the failed response adds nothing.
            SearchPageCallback(it, mutableListOf()).onResponse(null, error())
        }
        assertEquals(500 to 0, badStatus to badList.size)
    }

    @Test
    fun tokenIsTakenFromTheLastRelatedImagesLink() {
        // Two links carry tbs=rimg: tokens, and the expected LAST shows that the later match wins.
        // The token ends where the following &amp; begins.
        val page = "<a href=\"/x?ictx=1&amp;tbs=rimg:FIRST&amp;sa=X\"></a>\n<a href=\"/x?ictx=1&amp;tbs=rimg:LAST&amp;sa=X\"></a>"
        assertEquals(200 to "LAST", capture<Pair<Int, String>> { TokenCallback(it).onResponse(null, Response.success(page)) })
        // A page with no such link gives 500 and an empty token, the same as a transport failure.
        assertEquals(500 to "", capture<Pair<Int, String>> { TokenCallback(it).onResponse(null, Response.success("<html></html>")) })
        assertEquals(500 to "", capture<Pair<Int, String>> { TokenCallback(it).onFailure(null, IOException()) })
    }
}
