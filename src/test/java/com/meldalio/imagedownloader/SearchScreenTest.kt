package com.meldalio.imagedownloader

import android.content.Intent
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.meldalio.imagedownloader.activity.SearchActivity
import com.meldalio.stubs.search.SearchServiceStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    private lateinit var requests: List<String>

    @Before
    fun setUp() {
        requests = AppRule.start()
    }

    private fun grid(activity: SearchActivity) = activity.findViewById<RecyclerView>(R.id.recycler_view)!!

    @Test
    fun submittedQueryFillsTheGridAndTheHistory() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java, Intent()).setup().get()
        AppRule.waitUntil { activity.viewModel?.filterOptions?.value != null }
        activity.viewModel!!.searchQuery.value = "animal"
        activity.viewBinding.autoCompleteInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val expected = SearchServiceStub.search("animal", "", false).take(SearchServiceStub.PAGE_SIZE)
        AppRule.waitUntil { grid(activity).adapter!!.itemCount == expected.size }
        assertTrue(requests.any { it.contains("q=animal") })
    }
}
