/*
 * Downloads the file at url under fileName and publishes the final status and uri to imageUri.
 * While the download runs, progress percentages go to the same LiveData with a null uri.
 */
package app.viewmodel

import android.util.Log
import androidx.core.util.Pair
import app.imagesearch.ImageDownloadCallback
import kotlin.coroutines.suspendCoroutine

class SaveGif(
    private val viewModel: SearchedImagesViewModel,
    private val fileName: String,
    private val url: String
) {

    suspend fun save() {
        val (status, uri) = suspendCoroutine { continuation ->
            viewModel.repository.apiService.downloadFile(url).enqueue(
                ImageDownloadCallback(
                    viewModel.repository,
                    continuation,
                    fileName,
                    DownloadProgressCallback(viewModel)
                )
            )
        }
        viewModel.imageUri.value = Pair(status, uri)
    }


    private class DownloadProgressCallback(private val viewModel: SearchedImagesViewModel) :
        ((Number, Number) -> Unit) {
        override fun invoke(bytesRead: Number, contentLength: Number) {
            // For 512 of 2048 bytes this gives 51200 / 2048 = 25.
            val percent = ((100 * bytesRead.toLong()) / contentLength.toInt()).toInt()
            Log.d("jdoe_download_model", "progresss $percent")
            // postValue may be called off the main thread, unlike the value setter used for the
            // final result.
            viewModel.imageUri.postValue(Pair(percent, null))
        }
    }
}
