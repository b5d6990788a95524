/*
 * Shows one image in a photo view. Glide loads it with a thumbnail shown first, and the host
 * activity is told when loading starts and ends. onAttach casts the host to ToggleListener and
 * onCreate reads both URLs from the arguments. onCreateView creates the binding and onDestroyView
 * clears it, so onViewCreated can only target photoView between those two calls. The request
 * listener stores the decoded bitmap on success and resets it to null on failure.
 */
package app.filter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.ItemPhotoBinding
import app.listener.ToggleListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImagePreviewFragment : Fragment() {

    var imageUrl: String? = null
    var thumbnailURL: Uri? = null
    var callback: ToggleListener? = null
    var binding: ItemPhotoBinding? = null
    /**
     * Stays null until onResourceReady stores a decoded bitmap, and is reset to null when a load
     * fails.
     */
    var bitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageUrl = arguments?.getString("imageUrl")
        thumbnailURL = Uri.parse(arguments?.getString("image_thumbnail_url"))
        // Each new instance starts without a bitmap.
        bitmap = null
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val viewBinding = ItemPhotoBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }


    companion object {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the old view hierarchy while the fragment instance lives
        // on. The binding!! in onViewCreated depends on onCreateView having set it again first.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d("jdoe_dev", "onview created in fragment $imageUrl")
        // The thumbnail request is only built here, not started. Passing it to thumbnail() below
        // lets Glide show it while the full image is still loading.
        val thumbnailRequest =
            Glide.with(requireContext())
                .load(thumbnailURL)


        // The loading indicator stays until the full image has loaded or failed.
        callback?.onImageLoaded(false)
        // requireContext throws IllegalStateException if the fragment is not attached when this
        // runs.
        Glide.with(requireContext())
            .load(imageUrl)
            .thumbnail(thumbnailRequest)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    try {
                        // The host is told loading finished even on failure, so the indicator goes
                        // away in both outcomes.
                        callback?.onImageLoaded(true)
                        bitmap = null
                    } catch (e: Exception) {
                    }

                    // Returning false leaves the failure to Glide's own handling of the target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    try {
                        callback?.onImageLoaded(true)
                        // A null resource or a drawable that is not a BitmapDrawable throws here.
                        // The exception is caught, and bitmap keeps its previous value.
                        bitmap = (resource as BitmapDrawable?)!!.bitmap
                    } catch (e: Exception) {
                    }
                    // Returning false lets Glide put the drawable into photoView itself.
                    return false
                }

            })
            .into(binding!!.photoView)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement ToggleListener, or this cast throws ClassCastException
        // at attach time.
        callback = context as ToggleListener
    }
}
