/*
 * Lists images related to one search result, using the query and the SearchImageResponse passed in
 * the fragment arguments. onCreate reads both before initViewModel runs. onViewCreated then starts
 * the related search and observes the token, the results and the loading flag. Page requests from
 * loadData and refreshData send the query, relatedImagesToken and currentPage to getRelatedImages.
 * A tap pops this fragment and opens AssetViewPagerActivity on the tapped image.
 */
package app.filter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.adapter.ImageListAdapter
import app.base.BaseSearchFragment
import app.binding.FragmentSearchedImagesBinding
import app.listener.ImageActionListener
import com.meldalio.imagedownloader.R
import com.meldalio.imagedownloader.activity.AssetViewPagerActivity
import com.meldalio.imagedownloader.model.SearchImageResponse

class RelatedImagesFragment : BaseSearchFragment(), ImageActionListener {

    @JvmField var query: String = ""

    /**
     * Sent with every page request, together with query and currentPage.
     */
    var relatedImagesToken: String = ""

    lateinit var relatedImage: SearchImageResponse

    var binding : FragmentSearchedImagesBinding? = null

    companion object {
        const val DEFAULT_PAGE = 0
    }

    override fun loadData() {
        // After a refresh sets the page to 0, the next loadData requests page 1. refreshData
        // itself requests page 0.
        currentPage += 1
        showProgress(true)
        viewModel.getRelatedImages(query, relatedImagesToken, currentPage)
    }

    override fun refreshData() {
        currentPage = DEFAULT_PAGE
        viewModel.getRelatedImages(query, relatedImagesToken, currentPage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both reads need non-null arguments, because the double-bang and the non-null cast throw
        // otherwise. related_image_object must hold a SearchImageResponse.
        query = arguments?.getString("query_for_related_images", "")!!
        relatedImage = arguments?.getSerializable("related_image_object") as SearchImageResponse
        initViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSearchedImagesBinding.inflate(inflater,container,false)
        bindViews(binding!!.root,requireContext())
        // Paints the root white, which the other result screens here do not do.
        binding!!.root.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.white))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView?.adapter = ImageListAdapter(requireContext(),this,images)

        // The related search starts only with a non-empty query. The fields of relatedImage are
        // passed as they stand.
        if (query.isNotEmpty() && ::relatedImage.isInitialized) {
            viewModel.relatedImageSearch(query,relatedImage.ou,relatedImage.ru,relatedImage.id,relatedImage.rid)
        }
        // The token, result and loading observers are all bound to viewLifecycleOwner, so they
        // detach together when the view is destroyed.
        viewModel.relatedImagesToken.observe(viewLifecycleOwner, RelatedTokenObserver(this))
        viewModel.imageResults.observe(viewLifecycleOwner, RelatedImagesObserver(this))
        viewModel.loading.observe(viewLifecycleOwner,RelatedImagesLoadingObserver(this))
    }

    override fun onItemLongClick(view: View, position: Int, viewImg: AppCompatImageView) {}

    override fun onItemClick(view: View, position: Int, viewImg: AppCompatImageView?) {
        hideKeyboard(requireActivity())
        activity?.supportFragmentManager?.popBackStackImmediate()
        viewModel.getSavedSearchedHistory()
        activity.let {
            val intent = Intent(context, AssetViewPagerActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("current", position)
            bundle.putString("imageUrl", images[position].tu)
            bundle.putString("query_for_related_images", query)
            // Same flag as on the main search screen: option 5 of the first filter group, which
            // requires filterOptions to be set.
            val gifOption = viewModel.filterOptions.value!!.second[0].filterOptionsList[5]
            bundle.putBoolean("image_type_gif_drawable",gifOption.isSelected)
            intent.putExtra("pass_images_list", images)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

}
