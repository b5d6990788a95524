/*
 * Shows a bottom sheet of filters, with one title and one single-choice chip group per
 * FilterOptionList, built from the list passed under "passing_selected_filters". onCreate fetches
 * the activity-scoped SearchedImagesViewModel and copies that list into selectedFilters.
 * onCreateView inflates the layout into binding, and onViewCreated fills the container and wires
 * the done and reset buttons. Each chip group's id is its index in selectedFilters and its tag is
 * the filter's tag, and one shared checkedChangeListener serves all groups. binding is valid only
 * between onCreateView and onDestroyView.
 */
package app.filter;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import app.binding.FilterViewBinding;
import app.viewmodel.SearchedImagesViewModel;

import com.meldalio.imagedownloader.R;
import com.meldalio.imagedownloader.model.FilterOptionList;
import com.meldalio.imagedownloader.model.FilterOptions;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.SavedStateViewModelFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class FilterViewFragment extends BottomSheetDialogFragment {
    /**
     * Fully qualified class name, set in the static block, usable as the tag when showing this
     * sheet.
     */
    public static final String TAG;

    /**
     * Non-null only between onCreateView and onDestroyView; each use goes through checkNotNull, so
     * a stale access throws.
     */
    public FilterViewBinding binding;
    /**
     * Labels keyed 0 to 5, the same numbers used as chip group ids for the first six filters;
     * filled in the constructor.
     */
    public HashMap<Integer, String> filterLabels;
    /**
     * Starts empty and is replaced in onCreate with the list taken from the arguments.
     */
    public ArrayList<FilterOptionList> selectedFilters = new ArrayList<>();
    public SearchedImagesViewModel viewModel;

    public final ChipGroup.OnCheckedChangeListener checkedChangeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Application application;
        super.onCreate(savedInstanceState);
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        if (this.getHost() == null) {
            throw new IllegalStateException("Can't access ViewModels from detached fragment");
        }
        // The factory is built only when none is stored yet.
        ViewModelProvider.Factory factory = this.getDefaultViewModelProviderFactory();
        ArrayList filters = null;
        if (factory == null) {
            Context applicationContext = requireContext().getApplicationContext();
            // Walk the context wrappers until the Application is found
            while (true) {
                if (!(applicationContext instanceof ContextWrapper)) {
                    application = null;
                    break;
                } else if (applicationContext instanceof Application) {
                    application = (Application) applicationContext;
                    break;
                } else {
                    applicationContext = ((ContextWrapper) applicationContext).getBaseContext();
                }
            }
            // A missing Application is only logged, and only when debug logging is enabled for
            // that tag; the factory still receives null.
            if (application == null && Log.isLoggable("FragmentManager", Log.DEBUG)) {
                StringBuilder message = new StringBuilder("Could not find Application instance from Context ");
                message.append(this.requireContext().getApplicationContext());
                message.append(", you will not be able to use AndroidViewModel with the default ViewModelProvider.Factory");
                Log.d("FragmentManager", message.toString());
            }
            // The fragment serves as the saved-state owner, and its arguments serve as default
            // state for the factory.
            factory = new SavedStateViewModelFactory(application, this, this.getArguments());
        }
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        // The provider is keyed on the activity, so the view model comes from the activity's store
        // and is shared with other users of that store; the factory is used only if the store
        // lacks one.
        this.viewModel = new ViewModelProvider(activity, factory).get(SearchedImagesViewModel.class);
        Bundle arguments = this.getArguments();
        Serializable obj = arguments != null ? arguments.getSerializable("passing_selected_filters") : null;
        // Any value that is not an ArrayList leaves filters null, which fails at the check below.
        if (obj instanceof ArrayList) {
            ArrayList filterLists = new ArrayList();
            Iterator it = ((Iterable) obj).iterator();
            while (it.hasNext()) {
                Object next = it.next();
                // Elements of other types are dropped silently; the kept ones go into a new list,
                // though the element objects themselves are the same.
                if (next instanceof FilterOptionList) {
                    filterLists.add(next);
                }
            }
            filters = new ArrayList(filterLists);
        }
        // Throws when the arguments are absent, lack the key or hold a non-list; an empty list
        // passes and yields a sheet with no groups.
        Intrinsics.checkNotNull(filters);
        this.selectedFilters = filters;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View root = layoutInflater.inflate(R.layout.fragmen_filter_view, viewGroup, false);
        // missingId always names the view being looked up, so the exception reports the first one
        // absent, e.g. filter_view_container when only the done button is found.
        int missingId = R.id.done_button;
        AppCompatTextView doneButton = root.findViewById(R.id.done_button);
        if (doneButton != null) {
            missingId = R.id.filter_view_container;
            LinearLayout filterViewContainer = root.findViewById(R.id.filter_view_container);
            if (filterViewContainer != null) {
                missingId = R.id.reset_button;
                AppCompatTextView resetButton = root.findViewById(R.id.reset_button);
                if (resetButton != null) {
                    missingId = R.id.scroll_view;
                    NestedScrollView scrollView = root.findViewById(R.id.scroll_view);
                    if (scrollView != null) {
                        // The layout's root must be a LinearLayout, or this cast throws.
                        Intrinsics.checkNotNull(this.binding = new FilterViewBinding((LinearLayout) root, doneButton, filterViewContainer, resetButton, scrollView));
                        Intrinsics.checkNotNullExpressionValue(root, "viewBinding.root");
                        return root;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops view references once the views are destroyed, so later binding use fails fast.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNull(binding);
        // Clears whatever the container holds before the generated groups are added.
        binding.filterViewContainer.removeAllViews();
        for (FilterOptionList filterList : this.selectedFilters) {
            TextView textView = new TextView(getContext());
            // The single-argument setTextAppearance exists only from API 23; older devices need
            // the context overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView.setTextAppearance(R.style.Chip_Title_Text);
            }
            else {
                textView.setTextAppearance(requireContext(), R.style.Chip_Title_Text);
            }
            textView.setText(filterList.getTitle());
            Intrinsics.checkNotNull(binding);
            ChipGroup chipGroup = new ChipGroup(binding.filterViewContainer.getContext(), null);
            // Together these make each group hold exactly one checked chip once any is checked;
            // the user cannot clear the last one.
            chipGroup.setSelectionRequired(true);
            chipGroup.setSingleSelection(true);
            // The group's id is its filter's index: the listener and the Apply button find the
            // filter through it and through filterLabels.
            chipGroup.setId(this.selectedFilters.indexOf(filterList));
            // All groups share one listener, which tells them apart by the id set above.
            chipGroup.setOnCheckedChangeListener(this.checkedChangeListener);
            // The filter's tag travels on the group view, alongside the index id.
            chipGroup.setTag(filterList.getTag());
            for (FilterOptions option : filterList.getFilterOptionsList()) {
                Intrinsics.checkNotNull(binding);
                Chip chip = new Chip(binding.filterViewContainer.getContext(), null, R.attr.CustomChipChoiceStyle);
                // A fresh unique id per chip, so check() below targets exactly this chip.
                chip.setId(View.generateViewId());
                chip.setText(option.getTitle());
                chipGroup.addView(chip);
                // With single selection, if several options are marked selected, the last one
                // checked stays checked.
                if (option.isSelected()) {
                    chipGroup.check(chip.getId());
                }
            }
            Intrinsics.checkNotNull(binding);
            // The title is added before its group, so each title sits directly above its chips.
            binding.filterViewContainer.addView(textView);
            Intrinsics.checkNotNull(binding);
            binding.filterViewContainer.addView(chipGroup);
        }
        Intrinsics.checkNotNull(binding);
        binding.doneButton.setOnClickListener(new ApplyFiltersClickListener(this));
        Intrinsics.checkNotNull(binding);
        binding.resetButton.setOnClickListener(new ClearFiltersClickListener(this));
    }

    static {
        String name = FilterViewFragment.class.getName();
        Intrinsics.checkNotNullExpressionValue(name, "FilterViewFragment::class.java.name");
        TAG = name;
    }

    public FilterViewFragment() {
        HashMap<Integer, String> hashMap = new HashMap<Integer, String>();
        hashMap.put(0, "Any Type");
        hashMap.put(1, "Any Aspect Ratio");
        hashMap.put(2, "Any Time");
        hashMap.put(3, "Any Size");
        hashMap.put(4, "Any Color");
        hashMap.put(5, "All");
        this.filterLabels = hashMap;
        // Built once per fragment, before any chip group exists, and handed to every group in
        // onViewCreated.
        this.checkedChangeListener = new ChipFilterListener(this);
    }
}
