/*
 * Builds the settings screen from the root preference XML and routes each tapped preference by
 * comparing its key with string resources. The four about entries replace the current fragment in
 * the host activity with an AboutFragment given a distinct integer. Clearing history first asks
 * for confirmation in a dialog. Removing ads starts a purchase only once the activity has loaded
 * SKU details. The more apps and rate us entries open the store. After any branch, or none, the
 * click is passed on to the base class.
 */
package app.filter

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.meldalio.imagedownloader.R
import com.meldalio.imagedownloader.activity.FragmentContainerActivity
import app.dialog.DialogHelper
import app.observer.ClearHistoryAction
import app.observer.UnitSupplier
import androidx.preference.PreferenceFragmentCompat

/**
 * Every click branch casts activity to FragmentContainerActivity, so hosting this fragment in any
 * other activity throws ClassCastException on the first tap.
 */
class SettingsFragment : PreferenceFragmentCompat() {
    /**
     * Stays null until onCreateView assigns it, and is null if no preference has the about key.
     */
    var aboutCategory: PreferenceCategory? = null

    /**
     * Assigned in onCreateView alongside aboutCategory; null before that or if the key is absent
     * from the XML.
     */
    var removeAdsPreference: Preference? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The keys in this XML must equal the string resources checked in onPreferenceTreeClick,
        // or taps on those entries match no branch.
        setPreferencesFromResource(R.xml.root_preferences, rootKey)
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // Branches are tried in order and the first equal key wins; a key matching none does
        // nothing here.
        when (preference.key) {
            // The about entries differ only in the integer they pass (privacy policy 1, open
            // source libraries 0, app version 3, disclaimer 2), and all four use the class's
            // canonical name as the tag.
            getString(R.string.privacy_policy_key) -> {
                (activity as FragmentContainerActivity).replaceFragment(
                    AboutFragment().setArgument(1),
                    AboutFragment::class.java.canonicalName!!
                )
            }
            getString(R.string.open_Source_lib_key) -> {
                (activity as FragmentContainerActivity).replaceFragment(
                    AboutFragment().setArgument(0),
                    AboutFragment::class.java.canonicalName!!
                )
            }
            getString(R.string.app_version_key) -> {
                (activity as FragmentContainerActivity).replaceFragment(
                    AboutFragment().setArgument(3),
                    AboutFragment::class.java.canonicalName!!
                )
            }
            getString(R.string.disclaimer_key) -> {
                (activity as FragmentContainerActivity).replaceFragment(
                    AboutFragment().setArgument(2),
                    AboutFragment::class.java.canonicalName!!
                )
            }
            getString(R.string.clear_search_history_key) -> {
                // Nothing is cleared here: the deletion happens only in ClearHistoryAction when
                // the dialog's yes choice runs it, while UnitSupplier is given for the no choice.
                DialogHelper().showDialog(
                    activity as FragmentContainerActivity,
                    "Alert!",
                    "Are you sure to clear Search history?",
                    "Yes",
                    "No",
                    R.drawable.ic_delete_alert,
                    ClearHistoryAction(activity as FragmentContainerActivity),
                    UnitSupplier()
                )
            }

            getString(R.string.remove_ads_key) -> {
                val imageBrowserFragment: FragmentContainerActivity =
                    activity as FragmentContainerActivity
                // The list lives on the activity, so it is null or empty until the activity has
                // loaded it; this check keeps the skuList[0] in launchPurchase from ever seeing an
                // empty list.
                val skuList: List<SkuDetails>? = imageBrowserFragment.skuDetailsList
                if (skuList == null || skuList.size == 0) {
                    Toast.makeText(
                        activity,
                        "Payment not available for now",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    launchPurchase(imageBrowserFragment, skuList)
                }
            }

            getString(R.string.more_apps_key) -> {
                // As for rate us: the store app first, the https page when nothing handles it.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://search?q=pub:Example+Studio")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")
                        )
                    )
                }
            }
            getString(R.string.rate_us_key) -> {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.meldalio.imagedownloader")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.meldalio.imagedownloader")
                        )
                    )
                }
            }
        }
        // Returns the base result for handled keys too, so the base class still sees every click
        // after the branch above has run.
        return super.onPreferenceTreeClick(preference)
    }

    // Starts the purchase flow for the first available SKU.
    private fun launchPurchase(
        imageBrowserFragment: FragmentContainerActivity,
        skuList: List<SkuDetails>
    ) {
        // Only skuList[0] is used; any other SKUs in the list are ignored.
        val skuDetailsParams: BillingFlowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuList[0])
            .build()
        // Uses the billing client the activity holds and launches the flow from that activity.
        imageBrowserFragment.billingClient.launchBillingFlow(imageBrowserFragment, skuDetailsParams)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The !! throws if the view is created without a parent container.
        container!!.context.setTheme(R.style.SubTitle_Style)
        // onCreatePreferences has already loaded the XML by now, so the lookups find the entries;
        // a missing key yields null.
        removeAdsPreference = findPreference(
            getString(R.string.remove_ads_key)
        )
        aboutCategory = findPreference(getString(R.string.about_key))
        // The !! turns a null view from the base class into an immediate exception.
        return view!!
    }
}
