/*
 * Drives MainActivity under Robolectric against the history database, the MediaStore provider
 * AppRule registers and the app's DataStore. Each test opens the activity through open, finds a
 * fragment's RecyclerView by its tag, and acts on its rows, menus and dialogs. AppRule.waitUntil
 * runs the main looper between checks, so the database, provider and preference work a click
 * starts can finish before the asserts.
 */
package com.meldalio.imagedownloader

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.filter.SearchHistoryFragment
import app.filter.SelectionFragment
import app.viewmodel.getAll
import app.viewmodel.insert
import com.meldalio.imagedownloader.activity.FragmentContainerActivity
import com.meldalio.imagedownloader.activity.MainActivity
import com.meldalio.imagedownloader.activity.SearchActivity
import com.meldalio.imagedownloader.db.DatabaseBuilder
import com.meldalio.imagedownloader.model.SearchHistory
import app.dialog.PreferenceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.google.android.gms.ads.AdView

/**
 * The main screen (history, bottom navigation, saved pictures, ads before navigation) as the
 * splash opens it.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use asks getInstance for the single shared database.
     */
    private val dao get() = DatabaseBuilder.getInstance(context).searchHistoryDao()

    @Before
    fun setUp() {
        AppRule.start()
    }

    private fun open(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Returns only once removeAdStatus holds a value, so each test starts after the ad flag
        // has been read.
        AppRule.waitUntil { main.removeAdStatus.value != null }
        return main
    }

    private fun list(main: MainActivity, tag: String): RecyclerView {
        // Waits until the fragment under that tag exists and has a view. The lookup is repeated
        // afterwards because the fragment may be added on a later looper pass.
        AppRule.waitUntil { main.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return main.supportFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
    }

    /**
     * Takes the first shown text of each row. For a history row, that is its search title.
     */
    private fun titles(grid: RecyclerView) = (0 until grid.childCount).map {
        AppRule.texts(grid.getChildAt(it)).first()
    }

    /**
     * Inserts a row into the images collection under the relative path the saved tab lists, and
     * returns the new Uri.
     */
    private fun savePicture(name: String) = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/com.example.imagedownloader")
        })!!

    private fun savedCount() = context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!
        .use { it.count }

    @Test
    fun historyListsNewestFirstReopensAndDeletes() {
        // The inserts run off the main thread, since Room refuses main-thread queries by default.
        runBlocking(Dispatchers.IO) {
            dao.insert(SearchHistory("older", 1000L))
            dao.insert(SearchHistory("newer", 2000L))
        }
        val main = open()
        val rows = list(main, SearchHistoryFragment::class.java.canonicalName!!)
        AppRule.waitUntil { rows.childCount == 2 }
        assertEquals(listOf("newer", "older"), titles(rows))

        // Row 1 is older, so tapping it must start SearchActivity with older as the query extra.
        rows.getChildAt(1).performClick()
        val search = shadowOf(main).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, search.component!!.className)
        assertEquals("older", search.getStringExtra("searched_query_to_parse"))

        // Deleting newer is checked in the table first, then in the adapter and the fragment's
        // searchHistory list, so all three agree.
        rows.getChildAt(0).findViewById<View>(R.id.delete_history_imgView)!!.performClick()
        AppRule.waitUntil { runBlocking(Dispatchers.IO) { dao.getAll() }.size == 1 }
        AppRule.waitUntil { rows.adapter!!.itemCount == 1 }
        val fragment = main.supportFragmentManager.findFragmentByTag(SearchHistoryFragment::class.java.canonicalName) as SearchHistoryFragment
        assertEquals(listOf("older"), fragment.searchHistory.map { it.searchTitle })
        rows.getChildAt(0).findViewById<View>(R.id.delete_history_imgView)!!.performClick()
        // Deleting the last row leaves the empty-history message shown.
        AppRule.waitUntil { AppRule.texts(main.window.decorView).contains("No picture searched Yet!") }
    }

    @Test
    fun savedTabListsPicturesAndDeletesTheSelectionOnlyAfterYes() {
        // Write permission is granted so the saved tab lists pictures. The permission test covers
        // the other branch.
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        savePicture("a.jpg"); savePicture("b.jpg"); savePicture("c.jpg")
        val main = open()
        main.findViewById<View>(R.id.saved_pictures_tab)!!.performClick()
        val grid = list(main, SelectionFragment::class.java.canonicalName!!)
        AppRule.waitUntil { grid.adapter!!.itemCount == 3 && grid.childCount == 3 }

        // The long click starts selection and the plain click adds a second picture, so two of the
        // three are chosen.
        grid.getChildAt(0).performLongClick()
        grid.getChildAt(1).performClick()
        main.actionMode!!.menu.performIdentifierAction(R.id.delete_icon, 0)
        // Answering no must leave all three pictures. waitUntil { true } runs the looper once,
        // giving any deletion a chance to show.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.negative_button)!!.performClick()
        AppRule.waitUntil { true }
        assertEquals(3, savedCount())

        // The same two stay selected. Answering yes deletes them, which leaves one.
        main.actionMode!!.menu.performIdentifierAction(R.id.delete_icon, 0)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive_button)!!.performClick()
        AppRule.waitUntil { savedCount() == 1 }
    }

    @Test
    fun savedTabWithoutPermissionAsksForIt() {
        val main = open()
        main.findViewById<View>(R.id.saved_pictures_tab)!!.performClick()
        list(main, SelectionFragment::class.java.canonicalName!!)
        // Without the permission, the saved tab shows its missing-permission text instead of a
        // list.
        AppRule.waitUntil { AppRule.texts(main.window.decorView).contains("Permission Missing!") }
    }

    @Test
    fun bannerSitsInTheAdFrameUntilAdsAreRemoved() {
        val main = open()
        val frame = main.viewBinding.includedContainer.root
        // The banner is the frame's second child, and the wait lasts until it has a size. Setting
        // the remove-ads flag in DataStore then hides the whole frame.
        AppRule.waitUntil { frame.childCount > 1 && (frame.getChildAt(1) as AdView).adSize != null }
        assertEquals(View.VISIBLE, frame.visibility)
        runBlocking { PreferenceManager(context).editor(true) }
        AppRule.waitUntil { frame.visibility == View.GONE }
    }

    @Test
    fun settingsOpenAtOnceWhenNoInterstitialLoaded() {
        val main = open()
        // No interstitial has loaded in the test, so the settings item must start
        // FragmentContainerActivity without waiting on an ad.
        shadowOf(main).clickMenuItem(R.id.settings_icon)
        AppRule.waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(FragmentContainerActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun backShowsTheRateDialogLetsGoOpensTheStoreThenAQuickSecondBackLeaves() {
        val main = open()
        // The first back press does not leave. It opens the share dialog and records the press
        // time.
        main.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(AppRule.texts(dialog.window!!.decorView).contains(main.getString(R.string.care_to_Share)))
        // Waits for the first press time to be stored, since the second press is measured against
        // it.
        AppRule.waitUntil { main.lastBackPressTime > 0 }
        dialog.findViewById<View>(R.id.positive_button)!!.performClick()
        val store = shadowOf(main).nextStartedActivity
        // Yes opens this app's store page through a view intent.
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.meldalio.imagedownloader", store.dataString)
        val secondPress = System.currentTimeMillis()
        // A second press soon after the first finishes the activity instead of opening the dialog
        // again.
        main.onBackPressed()
        assertTrue(main.isFinishing)
        // The second press's time is stored too; the test ends only once it is.
        AppRule.waitUntil { runBlocking { PreferenceManager(context).durationFlow.first() } >= secondPress }
    }
}
