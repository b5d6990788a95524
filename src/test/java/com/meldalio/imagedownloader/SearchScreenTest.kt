/*
 * Drives SearchActivity under Robolectric against the search service that AppRule.start starts;
 * the request URLs it records come back as requests. open builds the activity, with or without a
 * query extra, and waits for the filter options to load. search sets the view model's query and
 * fires the keyboard's search action. Expected grids come from SearchServiceStub.search with the
 * same query and tbs, so each test compares what the screen shows with what the service returns.
 */
package com.meldalio.imagedownloader

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.filter.FilterViewFragment
import app.viewmodel.getAll
import com.google.android.material.chip.Chip
import com.meldalio.imagedownloader.activity.SearchActivity
import com.meldalio.imagedownloader.db.DatabaseBuilder
import com.meldalio.stubs.search.SearchServiceStub
import kotlinx.coroutines.Dispatchers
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

/** The search screen, its suggestions and filters, as MainActivity opens it. */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    private lateinit var requests: MutableList<String>
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The cast gives tests the list AppRule.start fills. It was emptied there, so only this
        // test's requests appear.
        requests = AppRule.start() as MutableList<String>
    }

    private fun open(query: String? = null): SearchActivity {
        val intent = Intent(context, SearchActivity::class.java)
        if (query != null) intent.putExtra("searched_query_to_parse", query)
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        // Waits until filterOptions has a value, so every later search runs with the stored
        // filters in place.
        AppRule.waitUntil { activity.viewModel?.filterOptions?.value != null }
        return activity
    }

    /** Types [query] and sends the keyboard's search action, as a user searches. */
    private fun search(activity: SearchActivity, query: String) {
        // Setting the query on the view model leaves the field's text unchanged, so the text
        // watcher asks for no suggestions.
        activity.viewModel!!.searchQuery.value = query
        activity.viewBinding.autoCompleteInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private fun grid(activity: SearchActivity) = activity.findViewById<RecyclerView>(R.id.recycler_view)!!

    /**
     * The first PAGE_SIZE results for the query and tbs, which is what the grid shows after one
     * page.
     */
    private fun firstPage(query: String, tbs: String = "") =
        SearchServiceStub.search(query, tbs, false).take(SearchServiceStub.PAGE_SIZE).map { it.imageUrl() }

    /**
     * Reads the adapter's data rather than its child views, so pictures scrolled off screen still
     * count.
     */
    private fun shownUrls(activity: SearchActivity) = (0 until grid(activity).adapter!!.itemCount).map {
        (grid(activity).adapter as app.adapter.ImageListAdapter).images[it].ou
    }

    @Test
    fun submittedQueryFillsTheGridAndTheHistory() {
        val activity = open()
        val keys = mutableListOf<Int>()
        // Records any key that reaches the field. Once the search action is handled, no key should
        // arrive.
        activity.viewBinding.autoCompleteInput.setOnKeyListener { _, keyCode, _ -> keys += keyCode; false }
        search(activity, "animal")
        AppRule.waitUntil { grid(activity).adapter!!.itemCount > 0 }
        assertEquals(firstPage("animal"), shownUrls(activity))
        AppRule.waitUntil {
            runBlocking { DatabaseBuilder.getInstance(context).searchHistoryDao().getAll() }.map { it.searchTitle } == listOf("animal")
        }
        // The search action is handled: no Enter key follows it, and one request and one history
        // row come of it.
        Thread.sleep(300)
        // The sleep lets late work on other threads land, and this pass runs its posts, before the
        // counts are taken.
        AppRule.waitUntil { true }
        assertEquals(emptyList<Int>(), keys)
        assertEquals(1, requests.count { it.contains("/search?q=animal") })
        assertEquals(1, runBlocking { DatabaseBuilder.getInstance(context).searchHistoryDao().getAll() }.size)
    }

    @Test
    fun searchActionWithoutQuerySendsNothing() {
        val activity = open()
        // The query is still empty, so the action must not reach the network.
        activity.viewBinding.autoCompleteInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppRule.waitUntil { true }
        Thread.sleep(300)
        AppRule.waitUntil { true }
        assertTrue(requests.none { it.contains("/search") })
    }

    @Test
    fun typedPrefixShowsSuggestions() {
        val activity = open()
        val input = activity.viewBinding.autoCompleteInput
        // Focus is required, because the text watcher asks for suggestions only while the field
        // has focus and is not completing.
        input.requestFocus()
        input.setText("ca")
        AppRule.waitUntil { activity.autoCompleteListAdapter.suggestions.isNotEmpty() }
        assertTrue(activity.autoCompleteListAdapter.suggestions.all { it.startsWith("ca") })
        // The suggestion request carries the typed prefix as its q parameter.
        assertTrue(requests.any { it.contains("/complete/search") && it.contains("&q=ca") })
    }

    @Test
    fun scrollingNearTheEndAppendsTheNextPage() {
        // Opening with a query searches at once and fills the first page.
        val activity = open("animal")
        AppRule.waitUntil { grid(activity).adapter!!.itemCount == SearchServiceStub.PAGE_SIZE }
        // Scrolling near the end of the first page asks for the page with ijn=1 and appends it to
        // the grid.
        grid(activity).scrollBy(0, 400)
        val all = SearchServiceStub.search("animal", "", false).map { it.imageUrl() }
        AppRule.waitUntil { grid(activity).adapter!!.itemCount == all.size }
        assertEquals(all, shownUrls(activity))
        assertTrue(requests.any { it.contains("q=animal") && it.contains("ijn=1") })

        // A new search after paging starts again from its first page.
        search(activity, "car")
        // A new search resets currentPage to the first page, so the grid shows only the first page
        // for car, not car appended to animal.
        AppRule.waitUntil { shownUrls(activity) == firstPage("car") }
    }

    @Test
    fun appliedFilterIsSentInTbsNarrowsTheGridAndIsStored() {
        val activity = open("animal")
        AppRule.waitUntil { grid(activity).adapter!!.itemCount > 0 }
        activity.viewBinding.filterImageView.performClick()
        AppRule.waitUntil { activity.supportFragmentManager.findFragmentByTag(FilterViewFragment.TAG)?.view != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag(FilterViewFragment.TAG) as FilterViewFragment
        // The Clip Art chip carries the value itp:clipart. Done applies it and starts a new search
        // with it in tbs.
        chips(sheet.requireView()).first { it.text == "Clip Art" }.performClick()
        sheet.binding!!.doneButton.performClick()
        AppRule.waitUntil { requests.any { it.contains("tbs=itp:clipart") } }
        AppRule.waitUntil { shownUrls(activity) == firstPage("animal", "itp:clipart") }
        // The applied filters are also written to the default SharedPreferences under
        // filter_option_key.
        val stored = PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.filter_option_key), "")!!
        assertTrue(stored, stored.contains("itp:clipart"))
    }

    @Test
    fun nothingFoundThenOfflineOffersRefresh() {
        val activity = open("zebra")
        val refresh = activity.findViewById<View>(R.id.refreshButton)!!
        // The service has no results for zebra, so the empty message shows and refresh stays
        // hidden.
        AppRule.waitUntil { AppRule.texts(activity.window.decorView).contains("Nothing Found!") }
        assertEquals(View.GONE, refresh.visibility)

        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no default network and no active network info, the next search shows the offline
        // message along with the refresh button.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        search(activity, "animal")
        AppRule.waitUntil { AppRule.texts(activity.window.decorView).contains("No Network Connection!") }
        assertEquals(View.VISIBLE, refresh.visibility)
    }

    /**
     * Collects every Chip in the tree, depth first, so the filter sheet's chips can be found by
     * their text.
     */
    private fun chips(view: View): List<Chip> = when (view) {
        is Chip -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { chips(view.getChildAt(it)) }
        else -> emptyList()
    }
}
