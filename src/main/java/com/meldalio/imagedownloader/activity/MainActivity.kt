/*
 * MainActivity runs the home screen: it inflates the layout, shows a SearchHistoryFragment first,
 * wires the search bar, app bar, bottom navigation and a contextual action mode for deleting saved
 * images, and connects a billing client. Opening search or settings goes through removeAdStatus.
 * When it is true the target activity starts at once; otherwise a progress bar and an interstitial
 * ad are shown, and navigateByTab runs once the ad closes or cannot show, with selectedTab picking
 * the target. toggleActionMode starts the action mode and lets the app bar scroll; ending the mode
 * restores the flags, clears selection marks and empties deletedSavedImages.
 */
package com.meldalio.imagedownloader.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.view.ActionMode
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.lifecycle.lifecycleScope

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.meldalio.imagedownloader.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.material.appbar.AppBarLayout

import app.base.BaseActivity
import app.base.rateAppDialogCoroutine
import app.binding.LayoutDetailBinding
import app.dialog.DialogHelper
import app.dialog.showDialog
import app.filter.SearchHistoryFragment
import app.observer.BottomNavListener
import app.observer.SearchBarClick
import app.observer.SelectedImagesObserver
import app.observer.PurchaseUpdateListener

import kotlinx.coroutines.launch

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class MainActivity : BaseActivity(), AppBarLayout.OnOffsetChangedListener, PurchasesUpdatedListener,
    BillingClientStateListener {

    lateinit var viewBinding: LayoutDetailBinding
    /**
     * Starts at -1, which navigateByTab ignores; only 0, 1, 6 (search) and 2 (settings) lead
     * anywhere.
     */
    @JvmField var selectedTab: Int = -1
    /**
     * Non-null only while the contextual bar is showing; toggleActionMode reads it to avoid
     * starting a second mode, and onDestroyActionMode sets it back to null.
     */
    var actionMode: ActionMode? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before rootFrame is set and before anything below touches
        // viewBinding.
        viewBinding = LayoutDetailBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        rootFrame = viewBinding.includedContainer.root
        initViewModel()
        loadPreferences()
        loadInterstitialAd()
        viewModel?.deletedSavedImages?.observe(this, SelectedImagesObserver(this))
        // The app starts with the non-collapsing set of scroll flags, the same set the action mode
        // restores when it ends.
        setAppBarScrollEnabled(false)
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        viewBinding.searchBarContainer.setOnClickListener(SearchBarClick(this))
        viewBinding.appbar.addOnOffsetChangedListener(this)
        viewBinding.bottomNavigation.setOnNavigationItemSelectedListener(bottomNavListener)
        val fragment = SearchHistoryFragment()
        fragment.arguments = Bundle()
        // The fragment's canonical class name serves as its tag.
        switchFragment(fragment, SearchHistoryFragment::class.java.canonicalName!!)
        // This activity acts as both the purchase listener and the connection listener, so
        // startConnection ends in onBillingSetupFinished or onBillingServiceDisconnected below.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build()
        billingClient.startConnection(this)
    }


    /**
     * Property initializers run when the object is constructed, before onCreate, so
     * BottomNavListener gets an activity whose views are not yet bound.
     */
    val bottomNavListener = BottomNavListener(this)
    val actionModeCallback = object : ActionMode.Callback {

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.contextual_toolbar, menu)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Returning false means the menu inflated in onCreateActionMode is left unchanged.
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.delete_icon -> {
                    // Images are deleted only after the dialog confirms; finishing the mode then
                    // triggers onDestroyActionMode, which resets the selection state.
                    showDeleteAlertDialog { viewModel?.deleteSavedImages(hasStoragePermission(), true); mode.finish() }
                }
            }
            // Every item, handled or not, is reported as consumed.
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            setAppBarScrollEnabled(false)
            viewModel?.let {
                if (hasStoragePermission()) {
                    // Needs savedImages to hold a pair whose list is non-null; the list is rebuilt
                    // only when it has entries.
                    if (it.savedImages.value!!.second!!.isNotEmpty()) {
                        // onEach clears the flags in place and returns the same list; setting it
                        // again under code 200 makes observers redraw it without selection.
                        it.savedImages.value = Pair(
                            200,
                            it.savedImages.value!!.second?.onEach { response ->
                                if (response.isSelected) {
                                    response.isSelected = false
                                }
                            }
                        )
                    }
                } else {
                    // Without permission, an empty list is posted under code 10000 and loading is
                    // switched off.
                    it.savedImages.postValue(Pair(10000, ArrayList()))
                    it.loading.value = false
                }
            }
            // Empties the pending-deletion list so the next action mode starts with nothing
            // selected.
            viewModel?.deletedSavedImages?.value = ArrayList()
            actionMode = null
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.settings_icon -> {
                selectedTab = 2
                // Requires removeAdStatus to hold a value; selectedTab 2 makes navigateByTab open
                // settings after the ad.
                when (removeAdStatus.value!!) {
                    true -> startActivity(Intent(this, FragmentContainerActivity::class.java))
                    else -> {
                        fadeIn(viewBinding.adProgressBar)
                        // The query is empty because tab 2 in navigateByTab does not read it.
                        showAdThenNavigate("")
                    }
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }


    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The alpha equals 1 + y / totalScrollRange; with a range of 200 and y at -50 it is 1 -
        // 0.25 = 0.75, and it reaches 0 at y = -200.
        val alpha = (1 - (appBarLayout.y / viewBinding.appbar.totalScrollRange) * -1)
        viewBinding.titleText.alpha = alpha
        viewBinding.subtitleText.alpha = alpha
    }

    fun startSearch(searchedItem: String) {
        when (removeAdStatus.value!!) {
            true -> {
                val intent = Intent(this, SearchActivity::class.java)
                // The shared transition name lets the search bar animate into SearchActivity; the
                // query travels under "searched_query_to_parse".
                val options: Bundle? = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this, Pair.create<View, String>(
                        viewBinding.searchBarContainer, getString(R.string.search_bar_transition_name)
                    )
                ).toBundle()
                intent.putExtra("searched_query_to_parse", searchedItem)
                startActivity(intent, options)
            }
            else -> {
                fadeIn(viewBinding.adProgressBar)
                // On this path the target is picked by selectedTab, not by the fact that a search
                // was asked for.
                showAdThenNavigate(searchedItem)
            }
        }
    }

    fun showAdThenNavigate(item: String) {
        // With no loaded ad, the progress bar is hidden and navigation happens at once.
        interstitialAd?.apply {
            setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                    fadeOut(viewBinding.adProgressBar)
                }

                override fun onAdDismissedFullScreenContent() {
                    // An interstitial shows only once, so it is dropped and a new one is loaded
                    // for the next navigation.
                    interstitialAd = null
                    loadInterstitialAd()
                    fadeOut(viewBinding.adProgressBar)
                    navigateByTab(item)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // A failed ad is dropped without calling loadInterstitialAd here.
                    interstitialAd = null
                    fadeOut(viewBinding.adProgressBar)
                    navigateByTab(item)
                }
            })
            show(this@MainActivity)
        } ?: fadeOut(viewBinding.adProgressBar).also { navigateByTab(item) }
    }

    /**
     * Tabs 6, 1 and 0 open SearchActivity with the same search-bar transition as startSearch; any
     * other value, including the initial -1, does nothing.
     */
    fun navigateByTab(query: String) {
        when (selectedTab) {
            6, 1, 0 -> {
                val intent = Intent(this, SearchActivity::class.java)
                val options: Bundle? = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this,
                    Pair.create<View, String>(viewBinding.searchBarContainer, getString(R.string.search_bar_transition_name))
                ).toBundle()
                intent.putExtra("searched_query_to_parse", query)
                startActivity(intent, options)
            }
            2 -> startActivity(Intent(this, FragmentContainerActivity::class.java))
        }
    }

    fun toggleActionMode(visible: Boolean) {
        // A second request to show the mode while one is active is ignored.
        if (actionMode != null && visible) {
            return
        }
        actionMode =
            if (visible) {
                setAppBarScrollEnabled(true)
                startSupportActionMode(actionModeCallback)
            } else {
                // finish() triggers onDestroyActionMode, which already nulls actionMode and
                // restores the scroll flags; the null assigned here keeps the field consistent
                // either way.
                actionMode?.finish()
                null
            }
    }

    /**
     * Selection in the saved-pictures tab runs through the contextual action mode.
     */
    fun setSelectionMode(enabled: Boolean) = toggleActionMode(enabled)

    /**
     * Saved pictures are listed only while the storage permission is held.
     */
    fun canListSavedImages(): Boolean = hasStoragePermission()

    fun setAppBarScrollEnabled(scrollEnabled: Boolean) {
        // The cast requires collapsingToolbar to be a direct child of the AppBarLayout.
        val params: AppBarLayout.LayoutParams = viewBinding.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
        // Scroll flags are swapped while the contextual action mode is active and restored when it
        // ends or at startup.
        params.scrollFlags = if (scrollEnabled) {
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        } else {
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
                AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED
        }
        // Assigning the params back makes the view apply the new flags.
        viewBinding.collapsingToolbar.layoutParams = params
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onBillingServiceDisconnected() {
        // Only logs; no reconnection is attempted.
        Log.d(prefixTag, "Billing setup failed")
    }

    override fun onPurchasesUpdated(p0: BillingResult, p1: MutableList<Purchase>?) {
        // Only logs the response code; the purchase list is not read here.
        when (p0.responseCode) {
            BillingClient.BillingResponseCode.OK -> Log.d(prefixTag, "onPurchasesUpdated: OK")
            BillingClient.BillingResponseCode.USER_CANCELED -> Log.d(prefixTag, "onPurchasesUpdated: User canceled")
            else -> Log.d(prefixTag, "Error: responseCode=${p0.responseCode}")

        }
    }

    override fun onBillingSetupFinished(p0: BillingResult) {
        when (p0.responseCode) {
            // The in-app purchase query runs only when setup succeeds and the network is up; with
            // no network nothing is queried or logged.
            BillingClient.BillingResponseCode.OK -> if (networkAvailable(this))
                billingClient.queryPurchasesAsync("inapp", PurchaseUpdateListener(this))
            else -> Log.d(prefixTag, "Billing setup failed")
        }
    }

    // True when a Wi-Fi, Ethernet or cellular connection is available.
    private fun networkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From Android Q on, the active network's transports are checked; older versions fall back
        // to activeNetworkInfo.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
            networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
        } else {
            manager.activeNetworkInfo != null && manager.activeNetworkInfo!!.isConnectedOrConnecting
        }
    }

    /**
     * super.onBackPressed is never called, so Back either opens the dialog or ends the task; "Not
     * now" just closes the dialog and leaves the activity open.
     */
    override fun onBackPressed() {
        // Stores when Back was pressed, which the next press compares with (lastBackPressTime).
        lifecycleScope.launch { rateAppDialogCoroutine() }
        when {
            // A back press more than one second after lastBackPressTime shows the rating dialog, whose
            // "Let's go!" opens the store page; a faster press closes the whole task.
            System.currentTimeMillis() - lastBackPressTime > TimeUnit.MILLISECONDS.toMillis(1000) -> DialogHelper().showDialog(
                this,
                getString(R.string.care_to_Share),
                getString(R.string.rate_app_desc),
                "Let's go!",
                "Not now",
                null,
                { _, _ -> openStorePage() },
                { _, _ -> })
            else -> finishAffinity()
        }
    }

    /**
     * The app's store page, as "Rate us" in the settings opens it: the store app, or else the web
     * page.
     */
    private fun openStorePage() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.meldalio.imagedownloader")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.meldalio.imagedownloader")))
        }
    }

    override fun onResume() {
        // Runs on every resume, before super.onResume.
        observePreferences()
        super.onResume()
    }

    companion object {
        const val FLAG_NONE = 0
    }
}
