/*
 * Robolectric tests that build FragmentContainerActivity, wait for its SettingsFragment to get a
 * view, click preferences by their string-resource keys, and check the result. The checks cover
 * screen text, the AboutFragment page index, the search-history table, toasts, started intents and
 * the remove-ads state. The history table is reached through the DatabaseBuilder DAO on
 * Dispatchers.IO. The purchase test feeds a Purchase straight into PurchaseUpdateListener built
 * around a MainActivity. Each test calls AppRule.start() before any screen is built, and effects
 * that land later are polled with AppRule.waitUntil rather than asserted at once.
 */
package com.meldalio.imagedownloader

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.preference.Preference
import app.dialog.PreferenceManager
import app.filter.AboutFragment
import app.filter.SettingsFragment
import app.observer.PurchaseUpdateListener
import app.viewmodel.getAll
import app.viewmodel.insert
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.meldalio.imagedownloader.activity.FragmentContainerActivity
import com.meldalio.imagedownloader.activity.MainActivity
import com.meldalio.imagedownloader.db.DatabaseBuilder
import com.meldalio.imagedownloader.model.SearchHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The settings screen and the remove-ads purchase, as MainActivity's settings icon opens it. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the DAO is fetched on each use rather than once when the test instance is
     * built, which happens before setUp runs.
     */
    private val dao get() = DatabaseBuilder.getInstance(context).searchHistoryDao()

    @Before
    fun setUp() {
        AppRule.start()
    }

    /**
     * The fragment is looked up with its class's canonical name as tag, and the wait covers it
     * gaining a view after setup() returns; the cast below fails the test if it never appears.
     */
    private fun open(): Pair<FragmentContainerActivity, SettingsFragment> {
        val activity = Robolectric.buildActivity(FragmentContainerActivity::class.java).setup().get()
        val tag = SettingsFragment::class.java.canonicalName
        AppRule.waitUntil { activity.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return activity to activity.supportFragmentManager.findFragmentByTag(tag) as SettingsFragment
    }

    /**
     * The `!!` fails the test at once when the key is not on the screen, for example after the
     * remove-ads entry has been dropped.
     */
    private fun SettingsFragment.click(key: Int) = findPreference<Preference>(getString(key))!!.performClick()

    @Test
    fun preferenceScreenShows() {
        val (activity, _) = open()
        val texts = AppRule.texts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Safe search", "Clear search history")))
    }

    @Test
    fun eachAboutEntryOpensItsOwnPage() {
        // Expected pages: open-source libraries 0, privacy policy 1, disclaimer 2, app version 3.
        // Each pair gets a new activity, so an AboutFragment left from an earlier pass cannot
        // satisfy the wait.
        for ((key, page) in listOf(R.string.open_Source_lib_key to 0, R.string.privacy_policy_key to 1,
                R.string.disclaimer_key to 2, R.string.app_version_key to 3)) {
            val (activity, settings) = open()
            settings.click(key)
            AppRule.waitUntil { activity.supportFragmentManager.findFragmentByTag(AboutFragment::class.java.canonicalName)?.view != null }
            val about = activity.supportFragmentManager.findFragmentByTag(AboutFragment::class.java.canonicalName) as AboutFragment
            assertEquals(page, about.viewToShow)
        }
    }

    @Test
    fun clearHistoryEmptiesTheTableOnlyAfterYes() {
        // Blocks until the row is stored, so the table holds exactly one entry before the screen
        // opens.
        runBlocking(Dispatchers.IO) { dao.insert(SearchHistory("cats", 1L)) }
        val (_, settings) = open()
        settings.click(R.string.clear_search_history_key)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.negative_button)!!.performClick()
        AppRule.waitUntil { true }
        assertEquals(1, runBlocking(Dispatchers.IO) { dao.getAll() }.size)
        settings.click(R.string.clear_search_history_key)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive_button)!!.performClick()
        // The deletion lands asynchronously, so the test polls until getAll is empty instead of
        // asserting once.
        AppRule.waitUntil { runBlocking(Dispatchers.IO) { dao.getAll() }.isEmpty() }
    }

    @Test
    fun removeAdsWithoutAStoreSaysPaymentIsUnavailable() {
        val (activity, settings) = open()
        settings.click(R.string.remove_ads_key)
        assertEquals("Payment not available for now", ShadowToast.getTextOfLatestToast())
        // The `!!` also requires the flag to have been set, and it must stay false after the
        // failed attempt.
        assertFalse(activity.removeAdStatus.value!!)
    }

    @Test
    fun purchaseTurnsAdsOffAndDropsTheRemoveAdsEntry() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val (_, settings) = open()
        assertNotNull(settings.findPreference<Preference>(settings.getString(R.string.remove_ads_key)))
        val purchase = Purchase("""{"productId":"remove_ads","purchaseState":0,"purchaseToken":"t","acknowledged":true}""", "")
        // Calls the query-purchases callback directly with an OK result, as if the billing client
        // had answered with this one purchase.
        PurchaseUpdateListener(main).onQueryPurchasesResponse(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), listOf(purchase))
        assertTrue(main.removeAdStatus.value!!)
        // The stored flag is written later, so the test waits until the flow's first value is true
        // before expecting the entry to go.
        AppRule.waitUntil { runBlocking { PreferenceManager(context).removeAdsFlow.first() } }
        AppRule.waitUntil { settings.findPreference<Preference>(settings.getString(R.string.remove_ads_key)) == null }
        // Safe search must remain, so the screen lost only the remove-ads entry and was not
        // emptied.
        assertNotNull(settings.findPreference<Preference>(settings.getString(R.string.safe_search_key)))
    }

    @Test
    fun rateUsOpensTheStorePage() {
        val (activity, settings) = open()
        settings.click(R.string.rate_us_key)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("market://details?id=com.meldalio.imagedownloader"), intent.data)
    }
}
