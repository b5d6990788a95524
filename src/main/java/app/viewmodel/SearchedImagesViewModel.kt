/*
 * Exposes image search, related-image search, saved device images and search history to the UI
 * through LiveData fields that observers watch. Each loader sets loading to true, launches a
 * coroutine in viewModelScope and keeps it in searchJob, then publishes a Pair holding a status
 * code and a list. The remote searches first check for an active network; when there is none they
 * publish 12000 with an empty list instead. getImagesData needs suggestedQuery and filterOptions
 * set before it is called. Saved images come from MediaStore, and history rows come from the local
 * database on the IO dispatcher.
 */
package app.viewmodel

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import androidx.core.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.meldalio.imagedownloader.db.DatabaseBuilder
import com.meldalio.imagedownloader.model.FilterOptionList
import com.meldalio.imagedownloader.model.SearchHistory
import com.meldalio.imagedownloader.model.SearchImageResponse

import app.dialog.PreferenceManager
import app.imagesearch.ImageRepository
import app.imagesearch.SearchResultsCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

import kotlin.coroutines.suspendCoroutine

class SearchedImagesViewModel(val repository: ImageRepository, val context: Context) :
    ViewModel() {
    val imageUriResult = MutableLiveData<Pair<Int, Uri>>()
    /**
     * Holds only the most recently launched job, because each launch replaces the reference
     * without cancelling the earlier job.
     */
    var searchJob: Job? = null
    @JvmField val searchQuery = MutableLiveData<String>()
    @JvmField val suggestedQuery = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()


    val imageUri = MutableLiveData<Pair<Int, Uri>>()
    /**
     * The list in second is the filter set passed to searchImages, and getImagesData reads it with
     * !!, so it must be posted before a search.
     */
    @JvmField val filterOptions = MutableLiveData<kotlin.Pair<Boolean, MutableList<FilterOptionList>>>()

    /**
     * Each Pair carries a status code first and a list second; the codes set here are 200 for
     * loaded saved images, 10000 when loading is skipped, and 12000 when offline.
     */
    val imageResults = MutableLiveData<Pair<Int, MutableList<SearchImageResponse>>>()
    val suggestions = MutableLiveData<Pair<Int, MutableList<String>>>()


    val savedImages = MutableLiveData<Pair<Int, MutableList<SearchImageResponse>>>()
    val deletedSavedImages = MutableLiveData<MutableList<SearchImageResponse>>()

    val searchHistory = MutableLiveData<MutableList<SearchHistory>>()

    val relatedImagesToken = MutableLiveData<Pair<Int, String>>()

    val preferenceManager = PreferenceManager(context)

    /**
     * Cancels only the job held in searchJob; super.onCleared is not called.
     */
    override fun onCleared() {
        searchJob?.cancel()
    }

    fun getImagesData() {
        var isConnected = false

        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Connected when the active network uses Wi-Fi, Ethernet or cellular transport
        isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // When there is no active network, capabilities is null, and each ?: false turns that
            // into not connected.
            val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false

                    || (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                ?: false)

                    || (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                ?: false)
        } else {
            // Below Q this falls back to NetworkInfo, which also counts a network that is still
            // connecting; == true maps a null active network to false.
            cm.activeNetworkInfo?.isConnectedOrConnecting == true
        }

        if (isConnected) {
            // Without a suggested query no search runs and only the loading flag is cleared.
            if (suggestedQuery.value != null) {
                loading.value = true
                searchJob = viewModelScope.launch {
                    // Always requests offset 0, so only the first page is fetched;
                    // filterOptions.value!! throws if no filters were posted.
                    val result = repository.searchImages(
                        suggestedQuery.value!!,
                        0,
                        filterOptions.value!!.second
                    )
                    // toMutableList copies the repository's list, so observers get their own
                    // mutable list.
                    imageResults.postValue(Pair(result.first, result.second.toMutableList()))
                    // The coroutine runs on viewModelScope's main dispatcher, so value can be set
                    // directly here rather than posted.
                    loading.value = false
                }
            }
            else loading.value = false
        } else {
            loading.value = false
            imageResults.postValue(Pair(12000, mutableListOf()))
        }
    }

    fun getRelatedImages(query: String, rimgId: String, start: Int) {
        var isConnected = false

        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Connected when the active network uses Wi-Fi, Ethernet or cellular transport
        isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false

                    || (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                ?: false)

                    || (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                ?: false)
        } else {
            cm.activeNetworkInfo?.isConnectedOrConnecting == true
        }

        if (isConnected) {
            loading.value = true
            searchJob = viewModelScope.launch {
                // Checks for cancellation and gives other coroutines on the dispatcher a turn
                // before the request is built.
                yield()
                // Suspends until SearchResultsCallback resumes the continuation; results is the list it
                // fills.
                val result: kotlin.Pair<Int, MutableList<SearchImageResponse>> =
                    suspendCoroutine { continuation ->
                        val results = mutableListOf<SearchImageResponse>()

                        // The positional placeholders take query, rimgId and start in that order,
                        // so start = 2 puts "2" into the ijn parameter.
                        val url =
                            "https://www.google.com/search?q=%1\$s&tbs=rimg:%2\$s&tbm=isch&ijn=%3\$s&hl=en&asearch=ichunk&async=_id:rg_s,_pms:qs,_fmt:pc".format(
                                query, rimgId, start
                            )

                        // The request runs asynchronously, and SearchResultsCallback must resume
                        // the continuation exactly once; otherwise this coroutine stays suspended
                        // and loading is never cleared.
                        repository.apiService.getText(url)
                            .enqueue(SearchResultsCallback(continuation, results))
                    }
                imageResults.postValue(Pair(result.first, result.second.toMutableList()))
                loading.value = false
            }
        } else {
            loading.value = false
            // Offline outcome: loading is cleared and observers receive code 12000 with an empty
            // list.
            imageResults.postValue(Pair(12000, mutableListOf()))
        }
    }


    fun getSavedSearchedHistory() {
        loading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on Dispatchers.IO so the database read stays off the main thread, which is why
            // the results use postValue.
            val dao = DatabaseBuilder.getInstance(context).searchHistoryDao()
            val saved = dao.getAll()
            searchHistory.postValue(saved.toMutableList())
            // Posted from the IO thread once the history is read.
            loading.postValue(false)
        }
    }

    fun saveSearchedHistory(value: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val dao = DatabaseBuilder.getInstance(context).searchHistoryDao()
            // Stores the query with the current epoch time in milliseconds; no loading flag is set
            // for this write.
            val history = SearchHistory(value, System.currentTimeMillis())
            dao.insert(history)
        }
    }

    fun deleteSavedImages(shouldDelete: Boolean, updateList: Boolean) {
        if (shouldDelete) {
            // deletedSavedImages must hold a list whenever shouldDelete is true, or !! throws; an
            // empty list ends the call without touching loading.
            if (deletedSavedImages.value!!.isEmpty()) {
                return
            } else {
                loading.value = true
                searchJob = viewModelScope.launch {
                    // map is used only to iterate, and its result is discarded.
                    deletedSavedImages.value!!.map {
                        // Removes the deleted image from the saved list and republishes it
                        val outcome: (ou: String, message: String) -> Unit =
                            { ou, message ->
                                if (updateList) {
                                    val savedList = savedImages.value?.second
                                    // Removes the first saved entry whose ou equals the deleted
                                    // URI, changing the list in place; the same Pair is then
                                    // reposted so that observers are notified.
                                    savedList!!.remove(savedImages.value!!.second!!.first { saved -> saved.ou == ou })
                                    savedImages.postValue(savedImages.value)
                                }
                            }
                        try {
                            val uri = Uri.parse(it.ou)
                            // Any exception from parsing or deleting is caught, and outcome still
                            // runs, so the entry is dropped from the saved list either way.
                            repository.context.contentResolver.delete(uri, null, null)
                            outcome(it.ou, "success")
                        } catch (e: Exception) {
                            outcome(it.ou, "Does not exist")
                        }
                    }
                }
            }
        } else {
            // With shouldDelete false, nothing is deleted and savedImages receives code 10000 with
            // an empty list.
            savedImages.postValue(Pair(10000, mutableListOf()))
        }
        // Runs right after the job is launched, before the coroutine's deletions have completed.
        loading.value = false
    }

    fun getSavedImages(shouldLoad: Boolean) {
        if (shouldLoad) {
            loading.value = true
            searchJob = viewModelScope.launch {
                // From Q on, matches on RELATIVE_PATH; older versions match on the DATA file path.
                // Both match the two folders the app saves into (SaveImage's and SaveGif's).
                val pathColumn = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaStore.MediaColumns.RELATIVE_PATH
                } else {
                    MediaStore.Images.Media.DATA
                }
                val savedImageList = mutableListOf<SearchImageResponse>()
                // Uses a null projection, so every column, including _ID, is returned; rows are
                // sorted newest first by DATE_ADDED.
                repository.context.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null,
                    "$pathColumn like ? or $pathColumn like ? ",
                    arrayOf("%com.example.imagedownloader%", "%com.example.picturesaver%"),
                    "${MediaStore.Images.ImageColumns.DATE_ADDED} DESC"
                ).use { cursor ->
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            val id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID))
                            // Builds the item's content URI from its row id; for example, id 42
                            // becomes EXTERNAL_CONTENT_URI followed by "/42".
                            val uri: Uri = Uri.withAppendedPath(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                id.toString()
                            )
                            val uriString = uri.toString()

                            // The same URI string fills id, ou and tu, which lets
                            // deleteSavedImages parse ou back into the content URI.
                            savedImageList.add(
                                SearchImageResponse().apply {
                                    isLocallySaved = true
                                    this.id = uriString
                                    this.ou = uriString
                                    this.tu = uriString
                                    // getImageSize is called once for the width (index 0) and
                                    // again for the height (index 1), so each row is measured
                                    // twice.
                                    this.ow =
                                        repository.getImageSize(uri, repository.context.contentResolver)[0].toString()
                                    this.oh =
                                        repository.getImageSize(uri, repository.context.contentResolver)[1].toString()
                                }
                            )
                        }
                    }
                }
                // Code 200 with the copied list is posted once the cursor has been read and closed
                // by use.
                savedImages.postValue(Pair(200, savedImageList.toMutableList()))
                loading.value = false
            }
        } else {
            loading.value = false
            savedImages.postValue(Pair(10000, mutableListOf()))
        }
    }

    /**
     * Applies the same test as the inline checks in getImagesData and getRelatedImages: Wi-Fi,
     * Ethernet or cellular on Q and later, otherwise NetworkInfo.
     */
    fun haveNetworkConnection(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return cm.activeNetworkInfo?.isConnectedOrConnecting == true
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    /**
     * Asks the image's page for its related-images token, which arrives in relatedImagesToken.
     */
    fun relatedImageSearch(query: String, imageUrl: String, refUrl: String, thumbId: String, docId: String) {
        // Passes this ViewModel itself to ImageIdLoader, and the launched job replaces whatever
        // searchJob held before.
        searchJob = viewModelScope.launch {
            ImageIdLoader(this@SearchedImagesViewModel, query, imageUrl, refUrl, thumbId, docId).load()
        }
    }
}
