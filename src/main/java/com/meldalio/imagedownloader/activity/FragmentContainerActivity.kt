/*
 * onCreate builds the view, shows SettingsFragment only on a fresh start, then connects the
 * billing client. When setup succeeds the details of the remove_ads item are queried and kept in
 * skuDetailsList; purchase results go to PaymentResultHandler. onDestroy ends the connection.
 */
package com.meldalio.imagedownloader.activity

import android.os.Bundle
import android.util.Log
import androidx.appcompat.widget.AppCompatImageView
import app.base.BaseActivity
import app.binding.ActivityRootBinding
import app.filter.SettingsFragment
import app.observer.AdStatusObserver
import app.observer.FragmentContainerBackClick
import app.observer.PaymentResultHandler
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.meldalio.imagedownloader.R

/**
 * Hosts SettingsFragment (and the About pages it opens) with a back arrow, and runs the remove-ads
 * purchase through the billing client.
 */
class FragmentContainerActivity : BaseActivity(), BillingClientStateListener {

    lateinit var viewBinding: ActivityRootBinding
    var skuDetailsList: List<SkuDetails>? = null
    @JvmField var purchases: List<Purchase>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityRootBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        rootFrame = viewBinding.includedContainer.root
        initViewModel()
        loadPreferences()
        removeAdStatus.observe(this, AdStatusObserver(this))
        // After recreation the fragment manager restores the shown fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            switchFragment(SettingsFragment(), SettingsFragment::class.java.canonicalName!!)
        }
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases()
            .setListener(PaymentResultHandler(this)).build()
        // startConnection answers through onBillingSetupFinished or onBillingServiceDisconnected
        // below.
        billingClient.startConnection(this)
    }

    override fun onStart() {
        super.onStart()
        // A lookup that finds no back_arrow leaves it without a listener; as this runs in onStart,
        // the listener is set again on each restart.
        findViewById<AppCompatImageView>(R.id.back_arrow)?.setOnClickListener(FragmentContainerBackClick(this))
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        // On failure skuDetailsList stays null.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.d(prefixTag, "Billing setup failed")
            return
        }
        val params = SkuDetailsParams.newBuilder().setSkusList(listOf(REMOVE_ADS_SKU))
            .setType(BillingClient.SkuType.INAPP).build()
        // The response code is not checked; a null details list leaves skuDetailsList null.
        billingClient.querySkuDetailsAsync(params) { _, details -> skuDetailsList = details }
    }

    override fun onBillingServiceDisconnected() {
        Log.d(prefixTag, "Billing service disconnected")
    }

    override fun onDestroy() {
        // The connection is ended before the activity's own teardown runs.
        billingClient.endConnection()
        super.onDestroy()
    }

    companion object {
        const val FLAG_NONE = 0
        /**
         * Product id queried as an in-app item, not a subscription.
         */
        const val REMOVE_ADS_SKU = "remove_ads"
    }
}
