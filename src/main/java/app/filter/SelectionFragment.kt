/*
 * Shows saved images and lets the user mark some of them by long press. Saved images load through
 * getSavedImages on each resume and on refresh, with MainActivity.canListSavedImages() passed as
 * its argument. They reach the list through SavedImagesObserver. Marks live on each image's
 * isSelected flag and are mirrored into viewModel.deletedSavedImages. refreshData also turns off
 * selection mode in MainActivity. A tap opens AssetViewPagerActivity with the list and the tapped
 * position.
 */
package app.filter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import app.adapter.ImageListAdapter
import app.base.BaseSearchFragment
import app.binding.FragmentSearchedImagesBinding
import app.listener.ImageActionListener
import com.meldalio.imagedownloader.activity.AssetViewPagerActivity
import com.meldalio.imagedownloader.activity.MainActivity

class SelectionFragment : BaseSearchFragment(), ImageActionListener {

    var binding : FragmentSearchedImagesBinding? = null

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
        bindViews(binding!!.root,requireContext())
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView?.adapter = ImageListAdapter(requireContext(),this,images)

        viewModel.savedImages.observe(viewLifecycleOwner, SavedImagesObserver(this))
        viewModel.loading.observe(viewLifecycleOwner, SavedImagesLoadingObserver(this))
    }

    /**
     * loadData does nothing here, because the list comes only from getSavedImages.
     */
    override fun loadData() {}

    override fun refreshData() {
        (activity as MainActivity).setSelectionMode(false)
        viewModel.getSavedImages((activity as MainActivity).canListSavedImages())
    }

    override fun onResume() {
        viewModel.getSavedImages((activity as MainActivity).canListSavedImages())
        super.onResume()
    }

    /**
     * A long press, or a tap in selection mode, switches the adapter into selection mode and
     * toggles that item.
     */
    override fun onItemLongClick(view: View, position: Int, viewImg: AppCompatImageView) {
        (recyclerView?.adapter as ImageListAdapter).selectionMode = true
        images[position].isSelected = !images[position].isSelected
        // The selected list is rebuilt from all images on each toggle, so unmarking an image drops
        // it. For example, with images 0 and 3 marked, a long press on 3 leaves only image 0.
        viewModel.deletedSavedImages.value = images.filter { image -> image.isSelected }.toMutableList()
        // Rebinds only the toggled row.
        recyclerView?.adapter?.notifyItemRangeChanged(position, 1,null)
    }

    override fun onItemClick(view: View, position: Int, viewImg: AppCompatImageView?) {
        activity.let {
            val intent = Intent(context, AssetViewPagerActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("current", position)
            bundle.putString("imageUrl", images[position].tu)
            // Passes isLocallySaved under image_type. Unlike the search screens, no query or
            // filter flag is sent.
            bundle.putBoolean("image_type",images[position].isLocallySaved)
            intent.putExtra("pass_images_list", images)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }
}
