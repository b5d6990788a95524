/*
 * Shows image search results for the query held in the shared view model and pages in more results
 * when the base class calls loadData. Paging state lives in currentPage. refreshData resets it to
 * DEFAULT_PAGE and reloads through getImagesData. loadData advances it and launches LoadMoreImages
 * in the view model's scope. Results and the loading flag arrive through observers attached in
 * onViewCreated, which relies on onCreate having run initViewModel. A tap opens
 * AssetViewPagerActivity with the whole list, the tapped position, the query and one filter flag.
 */
package app.filter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.util.Pair
import androidx.lifecycle.viewModelScope
import app.adapter.ImageListAdapter
import app.base.BaseSearchFragment
import app.binding.FragmentSearchedImagesBinding
import app.listener.ImageActionListener
import app.viewmodel.LoadMoreImages
import com.meldalio.imagedownloader.activity.AssetViewPagerActivity
import kotlinx.coroutines.launch

class DefaultSearchFragment : BaseSearchFragment(), ImageActionListener {

    var binding : FragmentSearchedImagesBinding? = null

    /**
     * Read once in onCreate from the makeApiCallOnCreate argument. When it is true, onViewCreated
     * seeds the query with a fixed string before the observers are attached.
     */
    var apiCallOnCreate : Boolean = false
    companion object {
        const val DEFAULT_PAGE = 0
    }

    override fun loadData() {
        // The page advances before any request is made, so the first call after a refresh at page
        // 0 asks for page 1. The counter and the progress indicator change even when no request
        // follows.
        currentPage += 1
        showProgress(true)
        if (viewModel.haveNetworkConnection()) {
            if (viewModel.suggestedQuery.value != null) {
                viewModel.loading.value = true
                // Runs only when a query is set, and the launched job is kept in
                // viewModel.searchJob.
                viewModel.searchJob = viewModel.viewModelScope.launch { LoadMoreImages(viewModel, currentPage).load() }
            }
        } else {
            // 12000 marks a missing network connection
            viewModel.imageResults.postValue(Pair(12000, ArrayList()))
        }
    }

    override fun refreshData() {
        currentPage = DEFAULT_PAGE
        viewModel.getImagesData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs a non-null arguments bundle, since the double-bang throws on null; a missing key
        // reads as false.
        apiCallOnCreate = arguments?.getBoolean("makeApiCallOnCreate",false)!!
        initViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSearchedImagesBinding.inflate(inflater,container,false)
        bindViews(binding!!.root,requireContext())
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView?.adapter = ImageListAdapter(requireContext(),this,images)

        if(apiCallOnCreate) {
            viewModel.suggestedQuery.value = "Audi 4k Wallpaper"
        }

        // Observers tied to viewLifecycleOwner are dropped when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        viewModel.imageResults.observe(viewLifecycleOwner, ImagesSearchObserver(this))
        viewModel.loading.observe(viewLifecycleOwner, SearchLoadingObserver(this))
    }

    override fun onItemClick(view: View, position: Int, viewImg: AppCompatImageView?) {
        hideKeyboard(requireActivity())
        viewModel.getSavedSearchedHistory()
        val intent = Intent(context, AssetViewPagerActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("current", position)
        bundle.putString("imageUrl", images[position].tu)
        bundle.putString("query_for_related_images", viewModel.suggestedQuery.value)
        // Reads the option at index 5 of the first filter group and forwards its isSelected flag.
        // filterOptions must already hold a value, or the double-bang throws.
        val gifOption = viewModel.filterOptions.value!!.second[0].filterOptionsList[5]
        bundle.putBoolean("image_type_gif_drawable",gifOption.isSelected)
        intent.putExtra("pass_images_list", images)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun onItemLongClick(view: View, position: Int, viewImg: AppCompatImageView) {}
}
