package com.meldalio.imagedownloader

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dialog.PreferenceManager
import com.meldalio.imagedownloader.db.DatabaseBuilder
import com.meldalio.stubs.media.MediaStoreProvider
import com.meldalio.stubs.search.SearchServiceStub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** What every screen test needs: the stand-ins running, and a way to wait for the app's work. */
object AppRule {
    /**
     * Starts the search service stand-in (once per run), registers the MediaStore stand-in, gives
     * the test a DataStore of its own and empties the history table (the database outlives tests).
     */
    fun start(): List<String> {
        val requests = SearchServiceStub.start()
        MediaStoreProvider.register()
        freshDataStore()
        runBlocking(Dispatchers.IO) { DatabaseBuilder.getInstance(RuntimeEnvironment.getApplication()).clearAllTables() }
        requests.clear()
        return requests
    }

    /**
     * The app's DataStore is held by a static delegate, so it would outlive the test and keep
     * the test's state (and any write the test left waiting for the main looper): forget it, so
     * the app makes a new one in this test's files.
     */
    private fun freshDataStore() {
        val delegate = PreferenceManager::class.java.getDeclaredField("dataStore\$delegate")
            .apply { isAccessible = true }.get(null)
        delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(delegate, null)
    }

    /**
     * Runs the main looper, its clock moving on too (animations, delayed posts), until [done]
     * holds, while network and database threads finish.
     */
    fun waitUntil(timeoutMillis: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** The texts of every shown TextView below [view]. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
