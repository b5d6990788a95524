/*
 * Requests the result page for one image hit and publishes the status and the id it yields to
 * relatedImagesToken. The hit is identified by its query, image URL, referrer URL, thumbnail id
 * and document id.
 */
package app.viewmodel

import android.util.Log
import androidx.core.util.Pair
import app.imagesearch.TokenCallback
import kotlinx.coroutines.yield
import kotlin.coroutines.suspendCoroutine

class ImageIdLoader(
    private val viewModel: SearchedImagesViewModel,
    private val query: String,
    private val imageUrl: String,
    private val refUrl: String,
    private val thumbId: String,
    private val docId: String
) {

    suspend fun load() {
        // Lets cancellation stop the load before any request is sent.
        yield()
        val (status, rimgId) = suspendCoroutine { continuation ->
            val url = String.format(
                "https://www.google.com/imgres?q=%1\$s&imgurl=%2\$s&imgrefurl=%3\$s&tbnid=%4\$s&docid=%5\$s&tbm=isch",
                query,
                imageUrl,
                refUrl,
                thumbId,
                docId
            )
            viewModel.repository.apiService.getData(url).enqueue(TokenCallback(continuation))
        }
        Log.d("image_downloader_tech", rimgId)
        viewModel.relatedImagesToken.value = Pair(status, rimgId)

    }

}
