/*
 * Checks whether the device has a network connection and then, on the search activity's view
 * model, either starts autocomplete loading for the current query or posts an empty suggestion
 * list with a code. Nothing happens when the activity has no view model, and the check and job
 * start run while holding the view model's lock.
 */
package app.observer

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.core.util.Pair
import androidx.lifecycle.viewModelScope
import com.meldalio.imagedownloader.activity.SearchActivity
import app.viewmodel.AutoCompleteLoader
import kotlinx.coroutines.launch

/**
 * Runnable that checks network connectivity and updates UI accordingly
 */
class NetworkCheckRunnable(
    private val activity: SearchActivity,
) : Runnable {
    override fun run() {
        activity.viewModel?.apply {
            synchronized(this) {
                var isConnected = false
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // From Android Q onward only Wi-Fi, Ethernet or cellular transport counts as
                // connected; older versions use the active network info, where a connecting state
                // also counts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val network = connectivityManager.activeNetwork
                    val capabilities = connectivityManager.getNetworkCapabilities(network)
                    if (capabilities != null) isConnected =
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                } else if (connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo!!.isConnectedOrConnecting)
                    isConnected = true
                if (isConnected) {
                    // With a null query no job is started and the current suggestions stay as they
                    // are.
                    if (this.searchQuery.value != null) {
                        this.searchJob = viewModelScope.launch {
                            AutoCompleteLoader(this@apply).load()
                        }
                    }
                } else suggestions.value = Pair(12000, arrayListOf()) // 12000 is the code posted when there is no connection
            }
        }
    }
}
