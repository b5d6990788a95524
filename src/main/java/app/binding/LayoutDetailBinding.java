/*
 * Binds the detail screen layout. inflate builds it with no parent, and bind walks thirteen
 * required ids in a fixed order, stopping at the first absent one with a NullPointerException. The
 * found views go to the constructor, which keeps eleven of them, including a nested
 * LayoutContainerBinding for the ad area. It drops the content container, the inner coordinator
 * layout and the image info text. getRoot returns the outer CoordinatorLayout that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.meldalio.imagedownloader.R;

public final class LayoutDetailBinding {
    @NonNull
    public final CoordinatorLayout coordinatorRoot;

    /**
     * Built from the ad_layout view, so its getRoot is that view and its rightFrame is the
     * right_frame inside it.
     */
    @NonNull
    public final LayoutContainerBinding includedContainer;

    @NonNull
    public final ProgressBar adProgressBar;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Filled from the view with id fragment_container.
     */
    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final MaterialCardView searchBarContainer;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * contentContainer, coordinatorLayout and imageInfoText are required but not kept.
     * coordinatorLayout is a CoordinatorLayout found by id inside the root, separate from the
     * coordinatorRoot argument.
     */
    public LayoutDetailBinding(@NonNull CoordinatorLayout coordinatorRoot,
                               @NonNull LayoutContainerBinding includedContainer,
                               @NonNull ProgressBar adProgressBar,
                               @NonNull AppBarLayout appbar,
                               @NonNull BottomNavigationView bottomNavigation,
                               @NonNull LinearLayout contentContainer,
                               @NonNull CollapsingToolbarLayout collapsingToolbar,
                               @NonNull CoordinatorLayout coordinatorLayout,
                               @NonNull FrameLayout frameContainer,
                               @NonNull TextView imageInfoText,
                               @NonNull MaterialCardView searchBarContainer,
                               @NonNull AppCompatTextView titleText,
                               @NonNull AppCompatTextView subtitleText,
                               @NonNull Toolbar toolbar) {
        this.coordinatorRoot = coordinatorRoot;
        this.includedContainer = includedContainer;
        this.adProgressBar = adProgressBar;
        this.appbar = appbar;
        this.bottomNavigation = bottomNavigation;
        this.collapsingToolbar = collapsingToolbar;
        this.frameContainer = frameContainer;
        this.searchBarContainer = searchBarContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return coordinatorRoot;
    }

    @NonNull
    public static LayoutDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root comes back detached and its own layout attributes do not
        // become layout params.
        return bind(inflater.inflate(R.layout.layout_detail, null, false));
    }

    /**
     * Looks up every view by its id and throws NullPointerException naming the first one missing.
     */
    @NonNull
    public static LayoutDetailBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed check jump straight to the error path, with id naming
        // the view that was not found. For example, if appbar is absent, id holds R.id.appbar and
        // nothing after it is looked up.
        missingId: {
            id = R.id.ad_layout;
            View adLayout = rootView.findViewById(id);
            if (adLayout == null) {
                break missingId;
            }
            // Throws from inside the nested bind if the ad area lacks right_frame, before any of
            // the remaining ids are checked.
            LayoutContainerBinding adLayoutBinding = LayoutContainerBinding.bind(adLayout);
            id = R.id.ad_progress_bar;
            ProgressBar adProgressBar = rootView.findViewById(id);
            if (adProgressBar == null) {
                break missingId;
            }
            id = R.id.appbar;
            AppBarLayout appbar = rootView.findViewById(id);
            if (appbar == null) {
                break missingId;
            }
            id = R.id.bottom_navigation_view;
            BottomNavigationView bottomNavigationView = rootView.findViewById(id);
            if (bottomNavigationView == null) {
                break missingId;
            }
            id = R.id.content_container;
            LinearLayout contentContainer = rootView.findViewById(id);
            if (contentContainer == null) {
                break missingId;
            }
            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
            if (collapsingToolbar == null) {
                break missingId;
            }
            // This inner coordinator is looked up and required even though the constructor
            // discards it.
            id = R.id.coordinator_layout;
            CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
            if (coordinatorLayout == null) {
                break missingId;
            }
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = rootView.findViewById(id);
            if (fragmentContainer == null) {
                break missingId;
            }
            id = R.id.image_info_text;
            TextView imageInfoText = rootView.findViewById(id);
            if (imageInfoText == null) {
                break missingId;
            }
            id = R.id.search_bar_container;
            MaterialCardView searchBarContainer = rootView.findViewById(id);
            if (searchBarContainer == null) {
                break missingId;
            }
            id = R.id.title_text;
            AppCompatTextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }
            // The id sub_title_text fills the subtitleText field.
            id = R.id.sub_title_text;
            AppCompatTextView subTitleText = rootView.findViewById(id);
            if (subTitleText == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // The root cast throws ClassCastException unless the top view is a CoordinatorLayout.
            // titleText and subTitleText are both AppCompatTextView, so swapping them here would
            // still compile and would mix up the two fields.
            return new LayoutDetailBinding((CoordinatorLayout) rootView, adLayoutBinding, adProgressBar, appbar,
                    bottomNavigationView, contentContainer, collapsingToolbar, coordinatorLayout, fragmentContainer,
                    imageInfoText, searchBarContainer, titleText, subTitleText, toolbar);
        }
        // Turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
