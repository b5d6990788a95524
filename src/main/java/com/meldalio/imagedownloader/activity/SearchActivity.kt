package com.meldalio.imagedownloader.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.adapter.SuggestionAdapter
import app.base.BaseActivity
import app.binding.LayoutSearchBinding
import app.filter.DefaultSearchFragment
import app.observer.FilterSaveObserver
import app.observer.NetworkCheckRunnable
import app.observer.SearchEditorActionListener
import app.observer.SuggestionsObserver
import app.observer.SelectedFiltersClick
import app.observer.SuggestionItemClickListener
import com.meldalio.imagedownloader.R

/**
 * Search screen: a query box with autocomplete suggestions over DefaultSearchFragment's grid, and
 * the filter sheet. A query handed in under searched_query_to_parse is searched at once.
 */
class SearchActivity : BaseActivity() {

    lateinit var viewBinding: LayoutSearchBinding
    lateinit var autoCompleteListAdapter: SuggestionAdapter
    @JvmField var suggestionList: List<String> = ArrayList()
    @JvmField var historyEnabled = false
    @JvmField val enableSaveFilterOption = MutableLiveData<Boolean>()
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = LayoutSearchBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        rootFrame = viewBinding.includedContainer.root
        initViewModel()
        loadPreferences()
        historyEnabled = prefs.getBoolean(getString(R.string.search_history_key), true)
        enableSaveFilterOption.value = prefs.getBoolean(getString(R.string.save_filter_option_key), true)

        autoCompleteListAdapter = SuggestionAdapter(this, suggestionList)
        viewBinding.autoCompleteInput.setAdapter(autoCompleteListAdapter)
        viewBinding.autoCompleteInput.onItemClickListener = SuggestionItemClickListener(this)
        viewBinding.autoCompleteInput.setOnEditorActionListener(SearchEditorActionListener(this))
        viewBinding.autoCompleteInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only typing asks for suggestions; a query set by the app itself does not.
                if (!viewBinding.autoCompleteInput.isPerformingCompletion && viewBinding.autoCompleteInput.hasFocus()) {
                    viewModel?.searchQuery?.value = s?.toString()
                    handler.post(NetworkCheckRunnable(this@SearchActivity))
                }
            }
        })
        viewBinding.filterImageView.setOnClickListener(SelectedFiltersClick(this))
        // The filter icon shows only while filters are on in settings.
        filterEnabled.observe(this) { viewBinding.filterImageView.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel?.suggestions?.observe(this, SuggestionsObserver(this))
        viewModel?.filterOptions?.observe(this, FilterSaveObserver(this))

        if (savedInstanceState == null) {
            val fragment = DefaultSearchFragment()
            fragment.arguments = Bundle()
            switchFragment(fragment, DefaultSearchFragment::class.java.canonicalName!!)
        }
        val query = intent.getStringExtra("searched_query_to_parse")
        if (!query.isNullOrEmpty()) {
            viewBinding.autoCompleteInput.setText(query)
            // Posted, so that the filters loadPreferences posts are in place before the search.
            handler.post {
                viewModel?.suggestedQuery?.value = query
                viewModel?.getImagesData()
            }
        }
    }

    /**
     * A new search (IME action, tapped suggestion, applied filters): the grid starts again from
     * page 0, as a pull to refresh does, so the results replace the old ones.
     */
    fun searchFromFirstPage() {
        val fragment = supportFragmentManager.findFragmentByTag(DefaultSearchFragment::class.java.canonicalName)
        (fragment as DefaultSearchFragment?)?.currentPage = DefaultSearchFragment.DEFAULT_PAGE
        viewModel?.getImagesData()
    }
}
