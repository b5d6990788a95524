/*
 * Checks the data layer the screens rest on: the search URL ImageRepository builds, recorded
 * through an ApiService that keeps each URL; the ordering and deletion of the history DAO on the
 * shared Room database; and the flags PreferenceManager keeps in DataStore. AppRule.start empties
 * the history table and gives each test a new DataStore, so the counts and defaults asserted here
 * start from nothing.
 */
package com.meldalio.imagedownloader

import app.dialog.PreferenceManager
import app.imagesearch.ImageRepository
import app.network.ApiService
import app.viewmodel.delete
import app.viewmodel.getAll
import app.viewmodel.insert
import app.viewmodel.searchImages
import com.meldalio.imagedownloader.db.DatabaseBuilder
import com.meldalio.imagedownloader.model.FilterOptionList
import com.meldalio.imagedownloader.model.FilterOptions
import com.meldalio.imagedownloader.model.SearchHistory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The rules the screens rest on: the search request, the history table and the stored flags. */
@RunWith(RobolectricTestRunner::class)
class DataTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppRule.start()
    }

    /** Answers every search with an empty page and keeps the URLs asked for. */
    private class RecordingService : ApiService {
        /**
         * Every URL passed to getText or getData, in call order, so the test can read the single
         * search that was made.
         */
        val urls = mutableListOf<String>()
        override fun getText(url: String): Call<String> = answer(url)
        override fun getData(url: String): Call<String> = answer(url)
        override fun downloadFile(url: String): Call<ResponseBody> = throw UnsupportedOperationException()
        private fun answer(url: String): Call<String> {
            urls += url
            return object : Call<String> {
                /**
                 * Calls back at once on the calling thread, so searchImages completes inside
                 * runBlocking with no network at all.
                 */
                override fun enqueue(callback: Callback<String>) = callback.onResponse(this, Response.success("<html><body></body></html>"))
                override fun execute(): Response<String> = throw UnsupportedOperationException()
                override fun isExecuted() = true
                override fun cancel() {}
                override fun isCanceled() = false
                override fun clone(): Call<String> = this
                override fun request(): Request = Request.Builder().url(url).build()
                override fun timeout(): Timeout = Timeout.NONE
            }
        }
    }

    /**
     * Builds one filter group whose option i has the value values[i] and is selected only when i
     * equals selected. For example, selected = -1 leaves the group with nothing chosen.
     */
    private fun group(tag: String, vararg values: String, selected: Int) =
        FilterOptionList(tag, tag, values.mapIndexed { i, v -> FilterOptions(i, v, v, i == selected) })

    @Test
    fun searchUrlCarriesQueryPageFiltersAndSafeSearch() = runBlocking {
        val service = RecordingService()
        val repository = ImageRepository(service, context)
        // TYPE picks itp:face and COLOR picks ic:gray. SIZE picks its empty first value and TIME
        // picks nothing, so only two values reach tbs, joined by a comma in list order.
        val filters = listOf(group("TYPE", "", "itp:face", selected = 1), group("SIZE", "", "isz:l", selected = 0),
            group("COLOR", "", "ic:gray", selected = 1), group("TIME", "", "qdr:d", selected = -1))
        assertEquals(200, repository.searchImages("red cats", 3, filters).first)
        val url = service.urls.single()
        // Page 3 shows up as ijn=3 while start stays 100. Without the safe search preference, the
        // URL has no safe parameter.
        assertTrue(url, url.startsWith("https://www.google.com/search?q=red cats&tbm=isch&ijn=3&start=100&tbs=itp:face,ic:gray&hl=en"))
        assertFalse(url.contains("safe=active"))

        // commit writes synchronously, so the flag is already set when the next repository runs
        // its search.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean(context.getString(R.string.safe_search_key), true).commit()
        ImageRepository(service, context).searchImages("dogs", 0, emptyList())
        // With no filters, tbs is present but empty, and safe=active sits between it and hl.
        assertTrue(service.urls.last().contains("q=dogs&tbm=isch&ijn=0&start=100&tbs=&safe=active&hl=en"))
    }

    @Test
    fun historyIsListedNewestFirstAndDeletedById() = runBlocking {
        val dao = DatabaseBuilder.getInstance(context).searchHistoryDao()
        // The rows are inserted oldest first, so the expected listing is the reverse of insertion
        // order.
        dao.insert(SearchHistory("old", 1000L))
        dao.insert(SearchHistory("new", 2000L))
        val all = dao.getAll()
        assertEquals(listOf("new", "old"), all.map { it.searchTitle })
        // The entity returned by getAll carries the id the database assigned, which the delete
        // uses to find the row.
        dao.delete(all.first())
        assertEquals(listOf("old"), dao.getAll().map { it.searchTitle })
    }

    @Test
    fun adRemovedAndPermissionFlagsAreStored() = runBlocking {
        val preferences = PreferenceManager(context)
        // This starts false because AppRule.start gave this test its own DataStore.
        assertFalse(preferences.removeAdsFlow.first())
        preferences.editor(true)
        preferences.setPermissionStatus(true)
        // A second PreferenceManager also reads true, so editor(true) reached the shared store,
        // not just the first object.
        assertTrue(PreferenceManager(context).removeAdsFlow.first())
        assertTrue(preferences.permissionStatusFlow.first())
        preferences.setRateDuration(42L)
        assertEquals(42L, preferences.durationFlow.first())
    }
}
