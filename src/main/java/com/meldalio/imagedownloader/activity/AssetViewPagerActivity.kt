/*
 * Reads the image list, the GIF flag and an optional related-images query from the intent, then
 * shows the list in a pager. onTextSelected maps the options sheet rows, 0 to 5, to download,
 * share, set as wallpaper, browse, delete and related images. Share and wallpaper on an image not
 * yet saved set shouldOpenUri and start a download; openUri and onStoragePermissionMissing clear
 * the flag again. Save results come back through the view model's imageUriResult and imageUri,
 * watched by the two observers attached in onCreate.
 */
package com.meldalio.imagedownloader.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.util.Pair
import androidx.lifecycle.lifecycleScope
import app.adapter.ImagePagerAdapter
import app.base.BaseActivity
import app.binding.LayoutMainBinding
import app.filter.BrowseFragment
import app.filter.ImagePreviewFragment
import app.filter.RelatedImagesFragment
import app.listener.TextActionListener
import app.listener.ToggleListener
import app.observer.AssetProgressObserver
import app.observer.AssetStatusObserver
import app.observer.OptionsButtonClick
import app.viewmodel.SaveGif
import app.viewmodel.SaveImage
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.meldalio.imagedownloader.model.SearchImageResponse
import kotlinx.coroutines.launch

/**
 * Full-screen viewer: pages through the images handed in under pass_images_list, opened at
 * `current`. The floating button opens OptionsFragment, whose rows come back to onTextSelected.
 */
class AssetViewPagerActivity : BaseActivity(), ToggleListener, TextActionListener {

    lateinit var viewBinding: LayoutMainBinding
    /**
     * Null until onCreate reads the intent; currentImage and OptionsButtonClick both need it set
     * and non-empty.
     */
    @JvmField var imageList: List<SearchImageResponse>? = null
    @JvmField var adsDisabled = false
    @JvmField var adLoaded = false
    /**
     * True once share or wallpaper has started a download instead of opening a saved file.
     */
    @JvmField var shouldOpenUri = false
    /**
     * Set by onTextSelected just before openUri reads it; row 1 resets it to ACTION_SEND and row 2
     * sets ACTION_ATTACH_DATA.
     */
    private var openAction = Intent.ACTION_SEND
    private var isGif = false
    private var query: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = LayoutMainBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        rootFrame = viewBinding.includedContainer.root
        initViewModel()
        loadPreferences()
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        imageList = intent.getSerializableExtra("pass_images_list") as List<SearchImageResponse>?
        isGif = intent.getBooleanExtra("image_type_gif_drawable", false)
        query = intent.getStringExtra("query_for_related_images")
        removeAdStatus.observe(this) { adsDisabled = it }
        loadInterstitialAd()

        viewBinding.viewPager.adapter = ImagePagerAdapter(this, imageList)
        // The start page falls back to 0 when no current extra is passed; false jumps there
        // without a scroll animation.
        viewBinding.viewPager.setCurrentItem(intent.getIntExtra("current", 0), false)
        viewBinding.floatingButton.setOnClickListener(OptionsButtonClick(this))
        // With no view model neither observer is attached, so save results never reach this
        // screen.
        viewModel?.imageUriResult?.observe(this, AssetStatusObserver(this))
        viewModel?.imageUri?.observe(this, AssetProgressObserver(this))
    }

    /**
     * The index follows the pager's shown page; a null list throws here.
     */
    private fun currentImage(): SearchImageResponse = imageList!![viewBinding.viewPager.currentItem]

    override fun onImageLoaded(loaded: Boolean) {
        // The middle spinner shows while the page image loads and fades once it has loaded.
        if (loaded) fadeOut(viewBinding.progressMiddle) else fadeIn(viewBinding.progressMiddle)
    }

    override fun onTextSelected(position: Int, textView: AppCompatTextView) {
        val image = currentImage()
        // Any position outside 0 to 5 does nothing.
        when (position) {
            0 -> download(image)
            1, 2 -> {
                openAction = if (position == 1) Intent.ACTION_SEND else Intent.ACTION_ATTACH_DATA
                // For a saved image ou is parsed as the uri and opened at once; otherwise the flag
                // is set before the download starts.
                if (image.isLocallySaved) openUri(Uri.parse(image.ou)) else {
                    shouldOpenUri = true
                    download(image)
                }
            }
            3 -> replaceFragment(BrowseFragment().apply {
                arguments = Bundle().apply { putString(ARGUMENT_KEY, image.ru) }
            }, BrowseFragment::class.java.canonicalName!!)
            4 -> {
                // deletedSavedImages is filled before deleteSavedImages is called, and the
                // activity finishes right after, without waiting for the delete.
                viewModel?.deletedSavedImages?.value = mutableListOf(image)
                viewModel?.deleteSavedImages(hasStoragePermission(), false)
                finish()
            }
            5 -> replaceFragment(RelatedImagesFragment().apply {
                arguments = Bundle().apply {
                    // A query from the intent wins; the image's pt is used only when none was
                    // passed.
                    putString("query_for_related_images", this@AssetViewPagerActivity.query ?: image.pt)
                    putSerializable("related_image_object", image)
                }
            }, RelatedImagesFragment::class.java.canonicalName!!)
        }
    }

    /**
     * Saves the shown image: a GIF search downloads the file with progress, anything else saves
     * the page's decoded bitmap as a JPEG. Without storage permission nothing is saved.
     */
    private fun download(image: SearchImageResponse) {
        // Without a view model nothing happens, not even an error status.
        val model = viewModel ?: return
        if (!hasStoragePermission()) {
            // Status 10000 is posted instead of saving, so the observer can ask for permission.
            model.imageUriResult.value = Pair(10000, null)
            return
        }
        // The name comes from the current time in milliseconds, so two saves in the same
        // millisecond get the same name.
        val fileName = "IMG_" + System.currentTimeMillis()
        fadeIn(viewBinding.downloadingProgressBarContainer)
        if (isGif) {
            lifecycleScope.launch { SaveGif(model, fileName, image.ou).save() }
        } else {
            // The page fragment is found by the tag "f" plus the image's hashCode; if it is
            // missing or has no decoded bitmap, status 500 is posted instead.
            val page = supportFragmentManager.findFragmentByTag("f" + image.hashCode()) as ImagePreviewFragment?
            val bitmap = page?.bitmap
            if (bitmap == null) {
                model.imageUriResult.value = Pair(500, null)
                return
            }
            lifecycleScope.launch { SaveImage(model, bitmap, fileName).save() }
        }
    }

    /**
     * With no ad loaded only the ad spinner is hidden. Otherwise adLoaded is set, and both
     * dismissal and a failed show drop the ad and hide the spinner, so each loaded ad is shown at
     * most once.
     */
    fun showAdIfReady() {
        val ad = interstitialAd
        if (ad == null) {
            fadeOut(viewBinding.adProgressBar)
            return
        }
        adLoaded = true
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                interstitialAd = null
                fadeOut(viewBinding.adProgressBar)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                interstitialAd = null
                fadeOut(viewBinding.adProgressBar)
            }
        })
        ad.show(this)
    }

    /**
     * Hands the saved picture to the system: ACTION_SEND shares it, ACTION_ATTACH_DATA sets it as
     * wallpaper.
     */
    fun openUri(uri: Uri) {
        shouldOpenUri = false
        val intent = Intent(openAction)
        // The picture's own type, as the MediaStore row holds it (a saved GIF stays image/gif).
        val type = contentResolver.getType(uri) ?: "image/jpeg"
        if (openAction == Intent.ACTION_SEND) {
            intent.type = type
            intent.putExtra(Intent.EXTRA_STREAM, uri)
        } else {
            // ACTION_ATTACH_DATA takes the uri as its data, with the type repeated in a mimeType
            // extra.
            intent.setDataAndType(uri, type)
            intent.putExtra("mimeType", type)
        }
        // The receiving app gets read access to the content uri only through this flag.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, null))
    }

    /**
     * Status 10000: the download was skipped for want of storage permission, which is asked for.
     */
    fun onStoragePermissionMissing() {
        shouldOpenUri = false
        showPermissionDialog()
    }
}
