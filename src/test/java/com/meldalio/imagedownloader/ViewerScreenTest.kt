/*
 * Robolectric tests that open AssetViewPagerActivity in two ways: from a tapped SearchActivity
 * result, whose started intent is replayed into a new activity, or from a hand-built intent. The
 * hand-built intent carries a list of SearchImageResponse, a current index and a type flag.
 * SearchServiceStub supplies results and image bytes, and each action is picked through the
 * OptionsFragment that the floating button shows. Outcomes are read back from MediaStore rows,
 * started intents, a WebView's last URL and the related-results grid. Native graphics mode makes
 * bitmap decoding and compression do real work, which the JPEG header check relies on.
 */
package com.meldalio.imagedownloader

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.filter.OptionsFragment
import com.meldalio.imagedownloader.activity.AssetViewPagerActivity
import com.meldalio.imagedownloader.activity.SearchActivity
import com.meldalio.imagedownloader.model.SearchImageResponse
import com.meldalio.stubs.search.SearchServiceStub
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The viewer as the search grid and the saved-pictures tab open it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewerScreenTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppRule.start()
        // Granted before any viewer opens, so the save, share and delete paths find write access
        // already held.
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /** Searches [query] and taps result [position], as a user opens the viewer. */
    private fun openFromSearch(query: String, position: Int): AssetViewPagerActivity {
        val search = Robolectric.buildActivity(SearchActivity::class.java,
            Intent().putExtra("searched_query_to_parse", query)).setup().get()
        val grid = search.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Waits both for enough items and for a laid-out holder at that position, since a click
        // needs a bound view.
        AppRule.waitUntil { grid.adapter!!.itemCount > position && grid.findViewHolderForAdapterPosition(position) != null }
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Robolectric only records the intent that the tap starts, so the viewer is built from it
        // by hand.
        return open(shadowOf(search).nextStartedActivity)
    }

    private fun open(intent: Intent): AssetViewPagerActivity =
        Robolectric.buildActivity(AssetViewPagerActivity::class.java, intent).setup().get()

    /**
     * The options sheet appears after the floating button's click, so its binding exists only once
     * the fragment has a view; row picks which of its views gets clicked.
     */
    private fun choose(viewer: AssetViewPagerActivity, row: (OptionsFragment) -> android.view.View) {
        viewer.viewBinding.floatingButton.performClick()
        AppRule.waitUntil { viewer.supportFragmentManager.findFragmentByTag(OptionsFragment.TAG)?.view != null }
        row(viewer.supportFragmentManager.findFragmentByTag(OptionsFragment.TAG) as OptionsFragment).performClick()
    }

    /**
     * Collects content URIs of image rows whose RELATIVE_PATH contains folder anywhere, e.g.
     * "com.example.imagedownloader" matches "Pictures/com.example.imagedownloader"; each row's _ID
     * is appended to the collection URI.
     */
    private fun savedRows(folder: String): List<Uri> {
        val rows = mutableListOf<Uri>()
        context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
            "${MediaStore.MediaColumns.RELATIVE_PATH} like ?", arrayOf("%$folder%"), null)!!.use {
            while (it.moveToNext()) rows += Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                it.getLong(it.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)).toString())
        }
        return rows
    }

    /** Opens the viewer on a picture saved earlier, as the saved-pictures tab does. */
    private fun openSaved(name: String, mimeType: String?, folder: String): AssetViewPagerActivity {
        val values = android.content.ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            // A null mimeType leaves MIME_TYPE out of the insert entirely.
            if (mimeType != null) put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.RELATIVE_PATH, folder)
        }
        val row = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        // The same row URI serves as id, full and thumbnail address, and the intent below sets
        // image_type to true.
        val saved = SearchImageResponse(id = row.toString(), ou = row.toString(), tu = row.toString(), isLocallySaved = true)
        return open(Intent().putExtra("pass_images_list", arrayListOf(saved)).putExtra("current", 0)
            .putExtra("image_type", true))
    }

    private fun bytes(uri: Uri) = context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }

    @Test
    fun opensOnTheTappedImage() {
        val viewer = openFromSearch("animal", 2)
        assertEquals(2, viewer.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem)
        // Comparing item 2 of the passed list with the stub's result 2 shows that the whole list
        // arrived in search order, not just the tapped picture.
        assertEquals(SearchServiceStub.search("animal", "", false)[2].imageUrl(), viewer.imageList!![2].ou)
    }

    @Test
    fun downloadSavesTheShownPictureAsJpeg() {
        val viewer = openFromSearch("animal", 0)
        // Download is chosen only after the middle progress view has left VISIBLE.
        AppRule.waitUntil { viewer.viewBinding.progressMiddle.visibility != android.view.View.VISIBLE }
        choose(viewer) { it.binding!!.downloadView }
        AppRule.waitUntil { savedRows("Pictures/com.example.imagedownloader").isNotEmpty() }
        // single() fails the test when no row or more than one row was written; JPEG data begins
        // with the bytes FF D8.
        val saved = bytes(savedRows("Pictures/com.example.imagedownloader").single())
        assertArrayEquals(byteArrayOf(0xFF.toByte(), 0xD8.toByte()), saved.copyOf(2))
    }

    @Test
    fun gifDownloadReportsProgressUpTo100() {
        val entry = SearchServiceStub.catalog().first { it.animated() }
        val image = SearchImageResponse(id = entry.id, ou = entry.imageUrl(), tu = entry.thumbnailUrl(), ru = entry.pageUrl())
        val viewer = open(Intent().putExtra("pass_images_list", arrayListOf(image)).putExtra("current", 0)
            .putExtra("image_type_gif_drawable", true))
        val progress = mutableListOf<Int>()
        // Records the first element of every imageUri emission, which the test reads as a progress
        // percentage.
        viewer.viewModel!!.imageUri.observeForever { progress += it.first!! }
        choose(viewer) { it.binding!!.downloadView }
        AppRule.waitUntil { progress.lastOrNull() == 100 }
        val saved = bytes(savedRows("com.example.picturesaver").single())
        // GIF files begin with GIF87a or GIF89a, so the first four bytes are GIF8 either way.
        assertEquals("GIF8", String(saved.copyOf(4)))
        // More than one value means progress was reported before 100, not only at the end.
        assertTrue(progress.toString(), progress.size > 1)
    }

    @Test
    fun shareHandsTheSavedPictureToTheSystem() {
        val viewer = openFromSearch("animal", 0)
        AppRule.waitUntil { viewer.viewBinding.progressMiddle.visibility != android.view.View.VISIBLE }
        choose(viewer) { it.binding!!.shareImage }
        // The chooser is started asynchronously, so the test polls for it before taking it.
        AppRule.waitUntil { shadowOf(viewer).peekNextStartedActivity() != null }
        val chooser = shadowOf(viewer).nextStartedActivity
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/jpeg", send.type)
        @Suppress("DEPRECATION")
        assertEquals(savedRows("com.example.imagedownloader").single().lastPathSegment,
            send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
    }

    @Test
    fun sharingASavedGifHandsOverItsOwnType() {
        val viewer = openSaved("saved.gif", "image/gif", "Pictures/com.example.picturesaver")
        choose(viewer) { it.binding!!.shareImage }
        @Suppress("DEPRECATION")
        val send = shadowOf(viewer).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Unlike the downloaded picture shared as image/jpeg above, a saved GIF is handed over
        // with its stored type.
        assertEquals("image/gif", send.type)
    }

    @Test
    fun openInBrowserLoadsThePage() {
        val viewer = openFromSearch("animal", 1)
        choose(viewer) { it.binding!!.openInBrowserView }
        // The WebView appears only after the option is chosen, so the test waits for its id.
        AppRule.waitUntil { viewer.findViewById<WebView>(R.id.browse_view_in_web) != null }
        val web = viewer.findViewById<WebView>(R.id.browse_view_in_web)!!
        // Tapping position 1 must load result 1's page URL, not its image URL.
        assertEquals(SearchServiceStub.search("animal", "", false)[1].pageUrl(), shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun relatedImagesShowTheRelatedResults() {
        val viewer = openFromSearch("animal", 0)
        choose(viewer) { it.binding!!.relatedImagesView }
        val source = SearchServiceStub.search("animal", "", false)[0]
        // Expected grid: the image URLs of the first PAGE_SIZE related results of search result 0,
        // in order.
        val expected = SearchServiceStub.related(source).take(SearchServiceStub.PAGE_SIZE).map { it.imageUrl() }
        AppRule.waitUntil {
            val grid = viewer.findViewById<RecyclerView>(R.id.recycler_view)
            grid != null && grid.adapter!!.itemCount == expected.size
        }
        val grid = viewer.findViewById<RecyclerView>(R.id.recycler_view)!!
        assertEquals(expected, (grid.adapter as app.adapter.ImageListAdapter).images.map { it.ou })

        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val next = shadowOf(viewer).nextStartedActivity
        assertEquals(AssetViewPagerActivity::class.java.name, next.component!!.className)
        // Tapping related item 1 starts another AssetViewPagerActivity positioned at 1.
        assertEquals(1, next.getIntExtra("current", -1))
    }

    @Test
    fun deleteRemovesASavedPicture() {
        val viewer = openSaved("saved.jpg", null, "Pictures/com.example.imagedownloader")
        choose(viewer) { it.binding!!.deleteView }
        // Polled, since the row is removed after the click returns.
        AppRule.waitUntil { savedRows("com.example.imagedownloader").isEmpty() }
    }

    @Test
    fun failedDownloadOffersRetry() {
        // An entry that the test expects to fail to download, so the retry text appears.
        val entry = SearchServiceStub.entry("broken-cat")
        val image = SearchImageResponse(id = entry.id, ou = entry.imageUrl(), tu = entry.thumbnailUrl(), ru = entry.pageUrl())
        val viewer = open(Intent().putExtra("pass_images_list", arrayListOf(image)).putExtra("current", 0)
            .putExtra("image_type_gif_drawable", true))
        choose(viewer) { it.binding!!.downloadView }
        AppRule.waitUntil { AppRule.texts(viewer.window.decorView).contains("Please Check internet and try again..!") }

        // The connection drops halfway through a GIF: retry is offered and no half-written entry stays.
        val gif = SearchServiceStub.catalog().first { it.animated() }
        val cut = SearchImageResponse(id = gif.id, ou = gif.imageUrl() + "?cut=1", tu = gif.thumbnailUrl(), ru = gif.pageUrl())
        val dropped = open(Intent().putExtra("pass_images_list", arrayListOf(cut)).putExtra("current", 0)
            .putExtra("image_type_gif_drawable", true))
        choose(dropped) { it.binding!!.downloadView }
        AppRule.waitUntil { AppRule.texts(dropped.window.decorView).contains("Please Check internet and try again..!") }
        // Neither failed GIF download may leave a row under the GIF folder.
        assertTrue(savedRows("com.example.picturesaver").isEmpty())
    }
}
