/*
 * Lists saved search history and lets each entry either be deleted or be re-run as a new search.
 * History is reloaded through the view model on every resume and on refresh, and
 * SearchHistoryObserver receives it. onItemClick removes entries from searchHistory and then
 * notifies the adapter built over that list. This screen has no paging, so loadData does nothing.
 */
package app.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.viewModelScope
import app.adapter.HistoryListAdapter
import app.base.BaseSearchFragment
import app.binding.FragmentSearchedImagesBinding
import app.listener.ImageActionListener
import app.viewmodel.DeleteLocalSearchedHistory
import com.meldalio.imagedownloader.R
import com.meldalio.imagedownloader.activity.MainActivity
import com.meldalio.imagedownloader.model.SearchHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchHistoryFragment : BaseSearchFragment(), ImageActionListener {

    var binding : FragmentSearchedImagesBinding? = null

    @JvmField var searchHistory = arrayListOf<SearchHistory>()

    override fun loadData() {}

    override fun refreshData() {
        viewModel.getSavedSearchedHistory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSearchedImagesBinding.inflate(inflater,container,false)
        bindViews(binding!!.root,requireContext(),1)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView?.adapter = HistoryListAdapter(requireContext(),this,searchHistory)

        viewModel.searchHistory.observe(viewLifecycleOwner, SearchHistoryObserver(this))
        viewModel.loading.observe(viewLifecycleOwner,SearchHistoryLoadingObserver(this))
    }

    override fun onItemLongClick(view: View, position: Int, viewImg: AppCompatImageView) {}

    override fun onItemClick(view: View, position: Int, viewImg: AppCompatImageView?) {
        // Ignores positions past the end of the list, such as a click on a row that was already
        // removed.
        if (position < searchHistory.size) {
            // A non-null viewImg selects the delete path. A null one re-runs the entry's title as
            // a search in tab 1.
            if (viewImg != null) {
                val history = searchHistory[position]
                // Deletion runs on Dispatchers.IO in viewModelScope, so it is not tied to this
                // view. The entry is captured before removeAt, so the coroutine deletes the right
                // item.
                viewModel.viewModelScope.launch(Dispatchers.IO) { DeleteLocalSearchedHistory(viewModel, history)() }
                searchHistory.removeAt(position)
                // The empty state shows only once the last entry has been removed, and its button
                // runs SearchHistoryEmptyAction.
                showEmptyState(searchHistory.isEmpty(),
                    "No picture searched Yet!",
                    R.drawable.ic_nothing_found,
                    "Your search history is empty. Please search and download desired pictures for latter use.",
                    "Search",
                    SearchHistoryEmptyAction(this))
                recyclerView?.adapter?.notifyItemRangeRemoved(position, 1)
                // Rebinds the rows after the removed one, since they have shifted up. Deleting
                // position 0 of three entries reports a removal at 0, then a change of 2 rows
                // starting at 0.
                recyclerView?.adapter?.notifyItemRangeChanged(position, searchHistory.size,null)
            }
            else {
                (activity as MainActivity).selectedTab = 1
                (activity as MainActivity).startSearch(searchHistory[position].searchTitle)
            }
        }
    }

    override fun onResume() {
        // Reloads on every resume, before super.onResume, so entries saved elsewhere appear when
        // the user returns.
        viewModel.getSavedSearchedHistory()
        super.onResume()
    }
}
