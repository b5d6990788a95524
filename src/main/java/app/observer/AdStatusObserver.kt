/*
 * Removes the remove-ads preference from the settings screen's about category when the ad status
 * changes, but only if a SettingsFragment found by its tag is shown with an attached, visible
 * view. The removal is decided by the removeAdStatus of that fragment's activity.
 */
package app.observer

import android.view.View
import androidx.lifecycle.Observer
import app.filter.SettingsFragment
import com.meldalio.imagedownloader.activity.FragmentContainerActivity

/**
 * Observer that updates UI when ad status changes
 */
class AdStatusObserver(
    private val activity: FragmentContainerActivity
) : Observer<Any> {
    override fun onChanged(value: Any) {
        val isRemovedAd = value as Boolean
        val fragmentManager = activity.supportFragmentManager
        // The lookup finds the fragment only if it was added with its canonical class name as the
        // tag; otherwise nothing happens.
        val currentFragmentTag = SettingsFragment::class.java.canonicalName!!
        val currentFragment = fragmentManager.findFragmentByTag(currentFragmentTag)
        if (currentFragment != null && currentFragment is SettingsFragment) {
            val view = currentFragment.view
            if (currentFragment.isVisible && !currentFragment.isHidden && view != null && view.windowToken != null && view.visibility == View.VISIBLE)
                if ((currentFragment.activity as FragmentContainerActivity).removeAdStatus.value!!) {
                    currentFragment.aboutCategory?.removePreference(currentFragment.removeAdsPreference!!)
                }
        }
    }
}
