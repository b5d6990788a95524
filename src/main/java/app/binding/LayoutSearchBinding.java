/*
 * Binds the search screen. inflate builds the layout without a parent, and bind requires eight
 * ids, ad_layout among them, failing with a NullPointerException at the first id not found. The
 * constructor keeps the root, the ad container binding, the autocomplete input, the filter icon,
 * the fragment container and the suggestion-list progress bar.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.meldalio.imagedownloader.R;

public final class LayoutSearchBinding {
    @NonNull
    public final CoordinatorLayout root;

    /**
     * Built from the ad_layout view, which must contain a right_frame.
     */
    @NonNull
    public final LayoutContainerBinding includedContainer;

    @NonNull
    public final AppCompatImageView filterImageView;

    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * Filled from the view with id auto_complete_input.
     */
    @NonNull
    public final AppCompatAutoCompleteTextView autoCompleteInput;

    @NonNull
    public final ProgressBar suggestionListProgressBar;

    /**
     * appbar, backArrow and searchBarContainer are required but not stored, so this binding cannot
     * reach them.
     */
    public LayoutSearchBinding(@NonNull CoordinatorLayout root,
                               @NonNull LayoutContainerBinding includedContainer,
                               @NonNull AppBarLayout appbar,
                               @NonNull AppCompatImageView backArrow,
                               @NonNull AppCompatImageView filterImageView,
                               @NonNull FrameLayout fragmentContainer,
                               @NonNull AppCompatAutoCompleteTextView autoCompleteInput,
                               @NonNull MaterialCardView searchBarContainer,
                               @NonNull ProgressBar suggestionListProgressBar) {
        this.root = root;
        this.includedContainer = includedContainer;
        this.filterImageView = filterImageView;
        this.fragmentContainer = fragmentContainer;
        this.autoCompleteInput = autoCompleteInput;
        this.suggestionListProgressBar = suggestionListProgressBar;
    }

    @NonNull
    public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned detached and its layout attributes do not
        // become layout params.
        return bind(inflater.inflate(R.layout.layout_search, null, false));
    }

    /**
     * Looks up every view by its id and throws NullPointerException naming the first one missing.
     */
    @NonNull
    public static LayoutSearchBinding bind(@NonNull View rootView) {
        int id;
        // Each check sets id before the lookup, so breaking out leaves id on the view that failed.
        // For example, a layout without back_arrow reports back_arrow, and filter_image_view is
        // never looked up.
        missingId: {
            id = R.id.ad_layout;
            View adLayout = rootView.findViewById(id);
            if (adLayout == null) {
                break missingId;
            }
            LayoutContainerBinding adLayoutBinding = LayoutContainerBinding.bind(adLayout);
            id = R.id.appbar;
            AppBarLayout appbar = rootView.findViewById(id);
            if (appbar == null) {
                break missingId;
            }
            // backArrow, appbar and searchBarContainer are looked up and must exist even though
            // the binding does not keep them.
            id = R.id.back_arrow;
            AppCompatImageView backArrow = rootView.findViewById(id);
            if (backArrow == null) {
                break missingId;
            }
            // filter_image_view and back_arrow are both AppCompatImageView, so their order in the
            // constructor call below decides which one ends up in filterImageView.
            id = R.id.filter_image_view;
            AppCompatImageView filterImageView = rootView.findViewById(id);
            if (filterImageView == null) {
                break missingId;
            }
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = rootView.findViewById(id);
            if (fragmentContainer == null) {
                break missingId;
            }
            id = R.id.auto_complete_input;
            AppCompatAutoCompleteTextView autoCompleteInput = rootView.findViewById(id);
            if (autoCompleteInput == null) {
                break missingId;
            }
            id = R.id.search_bar_container;
            MaterialCardView searchBarContainer = rootView.findViewById(id);
            if (searchBarContainer == null) {
                break missingId;
            }
            id = R.id.suggestion_list_progress_bar;
            ProgressBar suggestionListProgressBar = rootView.findViewById(id);
            if (suggestionListProgressBar == null) {
                break missingId;
            }
            // The root cast throws ClassCastException unless the top view is a CoordinatorLayout.
            return new LayoutSearchBinding((CoordinatorLayout) rootView, adLayoutBinding, appbar, backArrow,
                    filterImageView, fragmentContainer, autoCompleteInput, searchBarContainer, suggestionListProgressBar);
        }
        // Turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
