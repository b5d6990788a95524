/*
 * Writes a bitmap as a JPEG named after fileName into a folder under the shared Pictures directory
 * and publishes status 100 with the resulting uri to imageUriResult. From Android 10 (Q) on, it
 * inserts a pending MediaStore row, streams the image into it and then clears the pending flag. On
 * older releases, it writes a file directly and has the media scanner index it. The coroutine
 * resumes either from the stream write or from the scanner callback.
 */
package app.viewmodel

import android.content.ContentValues
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.util.Pair
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SaveImage(
    private val viewModel: SearchedImagesViewModel,
    private val bitmap: Bitmap,
    private val fileName: String
) {

    suspend fun save() {
        val context = viewModel.repository.context
        val (status, result) = suspendCoroutine { continuation ->
            var imageUri: Uri? = null
            var outputStream: OutputStream? = null
            val resolver = context.contentResolver
            val contentValues = ContentValues()
            // Scoped-storage releases add the image through MediaStore with a relative path rather
            // than a File path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put(
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    String.format("%s.jpg", fileName)
                )
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + "/com.example.imagedownloader"
                )
                contentValues.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis())
                // IS_PENDING 1 keeps the row hidden from other apps until it is reset to 0 below.
                contentValues.put(MediaStore.Images.Media.IS_PENDING, 1)
                imageUri = resolver.insert(
                    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                    contentValues
                )
                outputStream = imageUri?.let { resolver.openOutputStream(it) }
            } else {
                val imagesDir =
                    "${
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                            .toString()
                    }/com.example.imagedownloader/"
                val file = File(imagesDir)
                if (!file.exists()) {
                    // Creates the folder and any missing parents on the first save.
                    file.mkdirs()
                }
                // For fileName "cat", this is Pictures/com.example.imagedownloader/cat.jpg.
                val image = File(file, String.format("%s.jpg", fileName))

                // The file is written before the scan, whose callback sends status 100 with the
                // uri it reports.
                FileOutputStream(image).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(image.absolutePath),
                    arrayOf("image/jpeg")
                ) { path, uri -> continuation.resume(100 to uri) }
            }
            // outputStream is only set in the Q branch, so this block runs only there; quality 100
            // is the highest JPEG setting.
            outputStream?.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                continuation.resume(100 to imageUri)
            }
            // The row is published only once the bitmap is written and the stream closed; the
            // caller resumes after this block returns.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.clear();
                contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
                resolver.update(imageUri!!, contentValues, null, null);
            }
        }
        // The result is the uri from the MediaStore insert or the one reported by the scanner
        // callback.
        viewModel.imageUriResult.value = Pair(status, result as Uri?)
    }

}
