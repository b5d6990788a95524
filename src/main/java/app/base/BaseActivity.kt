/*
 * Serves as a shared base for the app's screens. It holds setup for preferences, the view model,
 * ads, fragment switching, the storage permission and snackbars. loadPreferences builds the
 * default filter groups or decodes the saved JSON list, and posts the result into the view model,
 * so initViewModel must run first or nothing is posted. A permanent storage-permission denial is
 * saved through the preference manager and comes back through permissionStatusFlow into
 * suppressSnackbar, which showSnackbar checks before showing. onResume and snackbar dismissal
 * clear that saved flag once the permission is granted.
 */
package app.base

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import app.dialog.DialogHelper
import app.dialog.PreferenceManager
import app.dialog.showDialog
import app.network.ApiClient
import app.viewmodel.SearchedImagesViewModel
import app.viewmodel.ViewModelFactory
import com.meldalio.imagedownloader.R
import com.meldalio.imagedownloader.model.FilterOptionEnum
import com.meldalio.imagedownloader.model.FilterOptionList
import com.meldalio.imagedownloader.model.FilterOptions
import com.android.billingclient.api.BillingClient
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Assigned in loadPreferences; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var prefs: SharedPreferences
    @JvmField var adView: AdView? = null
    var interstitialAd: InterstitialAd? = null
    /**
     * Looked up again on every onStart, so it follows whichever layout is set; it stays null when
     * the layout has no back_arrow view.
     */
    private var backArrow: AppCompatImageView? = null
    lateinit var rootFrame: FrameLayout
    @JvmField var lastBackPressTime: Long = 0
    @JvmField var bannerRequested = false
    @JvmField var adsRemoved = false
    /**
     * Set to true only when storage is denied and no rationale is offered; showPermissionDialog's
     * Skip branch reads it. Nothing here sets it back to false.
     */
    private var pendingSettings = false

    /**
     * Mirrors permissionStatusFlow. While true, showSnackbar still builds its snackbar but never
     * shows it.
     */
    @JvmField var suppressSnackbar = false
    @JvmField var booleanPermissionValue: Boolean? = null

    @JvmField var viewModel: SearchedImagesViewModel? = null
    /**
     * updateAdRemovalStatus and onResume check isInitialized before using this;
     * onRequestPermissionsResult and the snackbar dismiss callback use it without that check.
     */
    lateinit var preferencesManager: PreferenceManager
    @JvmField val prefixTag = "ExampleVendor_IN_APP"
    lateinit var billingClient: BillingClient
    /**
     * Written by updateAdRemovalStatus and observed in loadPreferences by an AdStatusObserver.
     */
    @JvmField var removeAdStatus: MutableLiveData<Boolean> = MutableLiveData()
    var filterEnabled: MutableLiveData<Boolean> = MutableLiveData()


    /**
     * Converts the flow to LiveData bound to this activity's lifecycle, so observation stops when
     * the activity is destroyed. It needs preferencesManager assigned first, which loadPreferences
     * does before calling it.
     */
    fun observePreferences() {
        preferencesManager.removeAdsFlow.asLiveData().observe(this, BooleanLiveDataObserver(this))
    }

    /**
     * Takes the window token from the focused view, or from a fresh View when nothing has focus.
     * defaultFlags is 0, so no hide options are passed.
     */
    fun hideKeyboard() {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            (currentFocus ?: View(this)).windowToken, defaultFlags
        )
    }

    fun loadPreferences() {
        preferencesManager = PreferenceManager(this@BaseActivity)
        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
        observePreferences()

        // A missing key counts as enabled.
        val filterStatus = prefs.getBoolean(getString(R.string.filter_option_enable_key), true)
        filterEnabled.value = filterStatus

        val storedFilters = prefs.getString(getString(R.string.filter_option_key), "")
        // Defaults are built when the key is absent (null) or holds an empty string. The built
        // list is posted to the view model but not written back to prefs here.
        if (storedFilters.isNullOrEmpty()) {
            // Six groups follow. In each group, option 0 is the "Any" choice, with an empty value
            // and selected set to true, and every other option starts unselected.
            val filterGroups = mutableListOf<FilterOptionList>()

            // tag is reused for each group and set to that group's FilterOptionEnum name before
            // its options are built.
            var tag = FilterOptionEnum.TYPE.name
            val typeOptions = mutableListOf<FilterOptions>()
            typeOptions.add(FilterOptions(0, "Any Type", "", true))
            typeOptions.add(FilterOptions(1, "Face", "itp:face", false))
            typeOptions.add(FilterOptions(2, "Photo", "itp:photo", false))
            typeOptions.add(FilterOptions(3, "Clip Art", "itp:clipart", false))
            typeOptions.add(FilterOptions(4, "Line Drawing", "itp:lineart", false))
            typeOptions.add(FilterOptions(5, "Animated(Gif)", "itp:animated", false))
            filterGroups.add(FilterOptionList("Type", tag, typeOptions))

            tag = FilterOptionEnum.ASPECT_RATIO.name
            val aspectRatioOptions = mutableListOf<FilterOptions>()
            aspectRatioOptions.add(FilterOptions(0, "Any Aspect Ratio", "", true))
            aspectRatioOptions.add(FilterOptions(1, "Tall", "iar:t", false))
            aspectRatioOptions.add(FilterOptions(2, "Square", "iar:s", false))
            aspectRatioOptions.add(FilterOptions(3, "Wide", "iar:w", false))
            aspectRatioOptions.add(FilterOptions(4, "Panoramic", "iar:xw", false))
            filterGroups.add(FilterOptionList("Aspect Ratio", tag, aspectRatioOptions))

            tag = FilterOptionEnum.TIME.name
            val timeOptions = mutableListOf<FilterOptions>()
            timeOptions.add(FilterOptions(0, "Any Time", "", true))
            timeOptions.add(FilterOptions(1, "Past 24 hours", "qdr:d", false))
            timeOptions.add(FilterOptions(2, "Past week", "qdr:w", false))
            timeOptions.add(FilterOptions(3, "Past month", "qdr:m", false))
            timeOptions.add(FilterOptions(4, "Past year", "qdr:y", false))
            filterGroups.add(FilterOptionList("Time", tag, timeOptions))

            tag = FilterOptionEnum.SIZE.name
            val sizeOptions = mutableListOf<FilterOptions>()
            sizeOptions.add(FilterOptions(0, "Any Size", "", true))
            sizeOptions.add(FilterOptions(1, "Large", "isz:l", false))
            sizeOptions.add(FilterOptions(2, "Medium", "isz:m", false))
            sizeOptions.add(FilterOptions(3, "Icon", "isz:i", false))
            filterGroups.add(FilterOptionList("Size", tag, sizeOptions))

            tag = FilterOptionEnum.COLOR.name
            val colorOptions = mutableListOf<FilterOptions>()
            colorOptions.add(FilterOptions(0, "Any Color", "", true))
            colorOptions.add(FilterOptions(1, "Black & White", "ic:gray", false))
            colorOptions.add(FilterOptions(2, "Transparent", "ic:trans", false))
            filterGroups.add(FilterOptionList("Color", tag, colorOptions))

            tag = FilterOptionEnum.USAGERIGHT.name
            val usageRightOptions = mutableListOf<FilterOptions>()
            usageRightOptions.add(FilterOptions(0, "No filter by licence", "", true))
            usageRightOptions.add(FilterOptions(1, "Free to use or share", "sur:f", false))
            usageRightOptions.add(
                FilterOptions(
                    2, "Free to use or share, even commercially ", "sur:fc", false
                )
            )
            usageRightOptions.add(FilterOptions(2, "Free to use, share or modify", "sur:fm", false))
            usageRightOptions.add(
                FilterOptions(
                    2, "Free to use, share or modify, even commercially ", "sur:fmc", false
                )
            )
            filterGroups.add(FilterOptionList("Usage Right", tag, usageRightOptions))

            // postValue delivers the value on the main thread later, and the first element of the
            // Pair is false. If viewModel is still null, the safe calls skip the post entirely.
            viewModel?.filterOptions?.postValue(Pair(false, filterGroups))
        } else {
            val gson = Gson()
            // The anonymous TypeToken subclass keeps the generic List<FilterOptionList> type at
            // runtime, so Gson can build FilterOptionList items and not plain maps.
            val storedType = object : TypeToken<List<FilterOptionList>>() {}.type
            // If the stored text is not valid JSON, Gson throws and the exception leaves
            // loadPreferences, so the observers below are never registered.
            val decodedList = gson.fromJson<MutableList<FilterOptionList>>(storedFilters, storedType)
            viewModel?.filterOptions?.postValue(Pair(false, decodedList))
        }
        // These observers are added on every call, so calling loadPreferences twice registers each
        // of them twice.
        preferencesManager.durationFlow.asLiveData().observe(this, BackPressTimeObserver(this))
        // true means a permanent denial was recorded; showSnackbar reads the copied value.
        preferencesManager.permissionStatusFlow.asLiveData().observe(this, { permanentlyDenied ->
            suppressSnackbar = permanentlyDenied
        })
        removeAdStatus.observe(this, AdStatusObserver(this))
    }

    /**
     * ViewModelProvider scoped to this activity returns the same SearchedImagesViewModel across
     * configuration changes. The factory is only used when no instance exists yet.
     */
    fun initViewModel() {
        val api = ApiClient.service
        val factory =  ViewModelFactory(api,applicationContext)
        viewModel = ViewModelProvider(this,factory)[SearchedImagesViewModel::class.java]

    }

    fun hasStoragePermission(): Boolean {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE

        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            true // No runtime permission required for Android versions below M
        } else {
            // Check for storage permission presence
            ContextCompat.checkSelfPermission(
                this, permission
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Loading is asynchronous, so interstitialAd stays null until onAdLoaded runs. A failure
     * resets it to null, and each call replaces any ad loaded earlier.
     */
    fun loadInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(this,
            "YOUR_INTERSTITIAL_AD_UNIT_ID",
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    interstitialAd = null
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                }
            })
    }

    /**
     * Hides the current primary navigation fragment, then shows the fragment already added under
     * this tag or adds the given one. When the tag exists, the passed fragment is ignored; going A
     * → B → A shows the cached A with its state. Nothing is put on the back stack, so Back does
     * not undo a switch.
     */
    fun switchFragment(fragment: Fragment, tagFragmentName: String) {
        val fragmentManager = supportFragmentManager
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()

        val currentFragment = fragmentManager.primaryNavigationFragment
        if (currentFragment != null) {
            transaction.hide(currentFragment)
        }

        var fragmentTemp = fragmentManager.findFragmentByTag(tagFragmentName)
        if (fragmentTemp == null) {
            fragmentTemp = fragment
            transaction.add(R.id.fragment_container, fragmentTemp, tagFragmentName)
        } else {
            transaction.show(fragmentTemp)
        }
        // Marking the shown fragment as primary is what lets the next call find and hide it.
        transaction.setPrimaryNavigationFragment(fragmentTemp)
        @Suppress("DEPRECATION") transaction.setReorderingAllowed(true)
        transaction.commit()
    }

    /**
     * Adds on top of whatever is in the container without hiding it and without a back-stack
     * entry.
     */
    fun addFragment(fragment: Fragment, tag: String) {
        val fragmentManager = supportFragmentManager
        fragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit
            )
            add(R.id.fragment_container, fragment, tag)
            commit()
        }
    }

    /**
     * Removes the fragments in the container and records the change under this tag in the back
     * stack, so Back reverses it with the pop animations.
     */
    fun replaceFragment(fragment: Fragment, tag: String) {
        val fragmentManager = supportFragmentManager
        fragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit
            )
            replace(R.id.fragment_container, fragment, tag)
            addToBackStack(tag)
            commit()
        }
    }

    /**
     * Nothing is requested below API 23, because hasStoragePermission already returns true there.
     */
    fun requestStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }

        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Request code 1000 is the value onRequestPermissionsResult matches.
        ActivityCompat.requestPermissions(this, permissions, 1000)
    }

    /**
     * callBack runs only on "Yes"; "No" just closes the dialog.
     */
    fun showDeleteAlertDialog(callBack: () -> Unit) {
        val dialogHelper = DialogHelper()
        dialogHelper.showDialog(this,
            "Alert!",
            "Are you sure to delete Images?",
            "Yes",
            "No",
            R.drawable.ic_delete_alert,
            yesListener = { callBack() },
            noListener = { })
    }

    /**
     * "Allow" starts the system request. "Skip" offers the settings snackbar only after an earlier
     * denial left pendingSettings true; otherwise it does nothing.
     */
    fun showPermissionDialog() {
        val dialogHelper = DialogHelper()
        dialogHelper.showDialog(this,
            "Permission required",
            "Grant storage permission to save images",
            "Allow",
            "Skip",
            R.drawable.ic_permission_alert,
            yesListener = { requestStoragePermission() },
            noListener = {
                if (pendingSettings) showSnackbar(
                    this, "Permission not granted", "", View.OnClickListener {
                        startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", packageName, null)
                            )
                        )
                    }, Snackbar.LENGTH_LONG
                )
            })
    }

    /**
     * Asks for the storage permission again, as the "Allow again?" snackbar action does.
     */
    fun retry() = requestStoragePermission()

    /**
     * Runs before the default back handling when a BackClickListener is clicked.
     */
    open fun onBackClicked() {}

    /**
     * Updates the LiveData at once with setValue, which must run on the main thread, then saves
     * the value in a coroutine. If preferencesManager is not yet assigned, the value is not saved.
     */
    fun updateAdRemovalStatus(adRemoved: Boolean) {
        removeAdStatus.value = adRemoved
        lifecycleScope.launch {
            if (::preferencesManager.isInitialized) {
                preferencesManager.editor(adRemoved)
            }
        }
    }

    /**
     * The up arrow finishes this activity and does not go to a parent screen.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only code 1000 is handled. grantResults is read at the same index as each permission.
        if (requestCode == 1000) {
            permissions.forEachIndexed { index, permission ->
                when (permission) {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                        val message: String
                        val actionText: String
                        val actionListener: View.OnClickListener

                        if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                            message = "Permission not granted"
                            // A true rationale means the user may still be asked, so the action
                            // asks again. A false rationale is treated as a permanent denial: the
                            // flag is saved, the action opens this app's details settings, and
                            // pendingSettings is set.
                            if (shouldShowRequestPermissionRationale(permission)) {
                                actionText = "Allow again?"
                                actionListener = View.OnClickListener { requestStoragePermission() }
                            } else {
                                lifecycleScope.launch {
                                    // Saved asynchronously; suppressSnackbar only changes when the
                                    // flow sends the new value back.
                                    preferencesManager.setPermissionStatus(true)
                                }
                                actionText = "Go to Settings"
                                actionListener = View.OnClickListener {
                                    startActivity(
                                        Intent(
                                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.fromParts("package", packageName, null)
                                        )
                                    )
                                }
                                pendingSettings = true
                            }
                        } else {
                            message = "Permission " + " granted"
                            actionText = "Ok"
                            actionListener = View.OnClickListener { }
                        }

                        // Goes through showSnackbar, so the message is dropped whenever
                        // suppressSnackbar is already true.
                        showSnackbar(this, message, actionText, actionListener, Snackbar.LENGTH_LONG)
                    }
                }
            }
        }
    }

    /**
     * Clears the permanent-denial flag whenever the permission is held, for example after the user
     * returns from the settings screen having granted it.
     */
    override fun onResume() {
        if (hasStoragePermission()) {
            lifecycleScope.launch {
                if (::preferencesManager.isInitialized) {
                    preferencesManager.setPermissionStatus(false)
                }
            }
        }
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        backArrow = findViewById(R.id.back_arrow)
        // A click on the back arrow goes through onBackPressed, the same path as the system back
        // button.
        backArrow?.setOnClickListener { onBackPressed() }
    }

    /**
     * Acts only on a view that is GONE or INVISIBLE. It makes the view visible at alpha 0, then
     * animates alpha to 1. With the defaults this starts at once and lasts 300 ms; a positive
     * delay posts the animation to the main looper.
     */
    fun fadeIn(view: View, duration: Long = 300L, delayMillis: Long = 0L) = with(view) {
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            alpha = 0f
            visibility = View.VISIBLE
            if (delayMillis > 0) {
                Handler(Looper.getMainLooper()).postDelayed(
                    { animate().alpha(1f).setDuration(duration) }, delayMillis
                )
            } else {
                animate().alpha(1f).setDuration(duration)
            }
        }
    }

    /**
     * Acts only on a VISIBLE view. The view is made GONE at alpha 0 immediately, and the alpha
     * animation back to 1 then runs while it stays GONE, after delayMillis if that is positive.
     */
    fun fadeOut(view: View, duration: Long = 300L, delayMillis: Long = 0L) = with(view) {
        if (visibility == View.VISIBLE) {
            alpha = 0f
            visibility = View.GONE
            if (delayMillis > 0) {
                Handler(Looper.getMainLooper()).postDelayed(
                    { animate().alpha(1f).setDuration(duration) }, delayMillis
                )
            } else {
                animate().alpha(1f).setDuration(duration)
            }
        }
    }

    /**
     * Anchors to the activity's android.R.id.content view; the !! throws if that view is missing.
     */
    fun showSnackbar(
        activity: Activity,
        message: String,
        actionText: String? = null,
        listener: View.OnClickListener? = null,
        duration: Int = Snackbar.LENGTH_LONG
    ) {
        // Create a new Snackbar instance with a translucent black background and white text
        val snackbar = Snackbar.make(
            activity.findViewById<View>(android.R.id.content)!!, message, duration
        ).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#CC000000")))
            .setTextColor(Color.WHITE)

        // Set the action button text and click listener if provided
        if (actionText != null && listener != null) {
            // The action is added only when both actionText and listener are non-null, so the
            // parameter defaults give a snackbar with no button.
            snackbar.setAction(actionText, listener)
        }
        // On any dismissal, the saved permanent-denial flag is cleared if the permission is now
        // held. This callback runs even when the snackbar was never shown.
        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                if (hasStoragePermission()) {
                    lifecycleScope.launch {
                        preferencesManager.setPermissionStatus(false)
                    }
                }
            }

        })

        // Show the Snackbar
        if (!suppressSnackbar) snackbar.show()
    }

    companion object {

        /**
         * Passed as the flags to hideSoftInputFromWindow, meaning no extra hide options.
         */
        private const val defaultFlags = 0


    }

}
