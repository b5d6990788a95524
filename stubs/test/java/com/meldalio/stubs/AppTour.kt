// The README's start command: runs the app under Robolectric from the launcher activity that the
// manifest names, with the stand-ins running, and writes a PNG of each screen it reaches under
// target/screens/. It is run by name (-Dtest=AppTour) and is not part of the test suite.
package com.meldalio.stubs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meldalio.imagedownloader.R
import com.meldalio.imagedownloader.activity.AssetViewPagerActivity
import com.meldalio.imagedownloader.activity.FragmentContainerActivity
import com.meldalio.imagedownloader.activity.MainActivity
import com.meldalio.imagedownloader.activity.SearchActivity
import com.meldalio.imagedownloader.model.SearchImageResponse
import com.meldalio.stubs.media.MediaStoreProvider
import com.meldalio.stubs.search.SearchServiceStub
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppTour {
    private val screens = File("target/screens").apply { mkdirs() }

    @Test
    fun tour() {
        SearchServiceStub.start()
        MediaStoreProvider.register()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(Activity::class.java.classLoader!!
            .loadClass(launch.component!!.className).asSubclass(Activity::class.java), launch).setup().get()
        shot(splash.window.decorView, "1-splash")
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        settle(2000)
        shot(main.window.decorView, "2-history")

        val search = Robolectric.buildActivity(SearchActivity::class.java,
            Intent().putExtra("searched_query_to_parse", "animal")).setup().get()
        val grid = search.findViewById<RecyclerView>(R.id.recycler_view)!!
        waitUntil { (grid.adapter?.itemCount ?: 0) > 0 }
        settle(3000)
        shot(search.window.decorView, "3-search-results")

        search.viewBinding.filterImageView.performClick()
        settle(1000)
        ShadowDialog.getLatestDialog()?.let { shot(it.window!!.decorView, "4-filters") }

        val images = ArrayList<SearchImageResponse>(SearchServiceStub.search("animal", "", false).take(3).map {
            com.google.gson.Gson().let { gson -> gson.fromJson(gson.toJson(it.meta()), SearchImageResponse::class.java) }
        })
        val viewer = Robolectric.buildActivity(AssetViewPagerActivity::class.java, Intent()
            .putExtra("pass_images_list", images).putExtra("current", 0)
            .putExtra("query_for_related_images", "animal")).setup().get()
        settle(3000)
        shot(viewer.window.decorView, "5-viewer")

        main.findViewById<View>(R.id.saved_pictures_tab)!!.performClick()
        settle(2000)
        shot(main.window.decorView, "6-saved-pictures")

        val settings = Robolectric.buildActivity(FragmentContainerActivity::class.java).setup().get()
        settle(1000)
        shot(settings.window.decorView, "7-settings")
    }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }

    /** Lets network, database and image-loading threads finish and the main looper catch up. */
    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }

    private fun shot(view: View, name: String) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(screens, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("wrote ${File(screens, "$name.png").absolutePath}")
    }
}
