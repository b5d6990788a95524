/*
 * Binds the main screen. inflate builds the layout with no parent, and bind resolves ten required
 * ids in a fixed order. It then passes every found view, with a nested LayoutContainerBinding for
 * the ad area, to a constructor that stores all of them. The first id not found ends binding with
 * a NullPointerException naming it, and the root must be a CoordinatorLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meldalio.imagedownloader.R;

/**
 * Holds the main screen's views. There are three separate progress bars (ad, middle and bottom),
 * plus the pager, the floating button and the toolbar.
 */
public final class LayoutMainBinding {
    @NonNull
    public final CoordinatorLayout root;

    /**
     * Built from the ad_layout view, so its getRoot is that view.
     */
    @NonNull
    public final LayoutContainerBinding includedContainer;

    @NonNull
    public final ProgressBar adProgressBar;

    @NonNull
    public final ProgressBar progressBottom;

    /**
     * Found by id downloading_progress_bar_container; as a CardView it is a different view from
     * the three progress bars.
     */
    @NonNull
    public final CardView downloadingProgressBarContainer;

    @NonNull
    public final FloatingActionButton floatingButton;

    /**
     * Filled from the view with id fragment_container.
     */
    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ProgressBar progressMiddle;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Every argument is stored, in field order. Swapping two ProgressBar arguments would still
     * compile and would silently mix up ad, middle and bottom.
     */
    public LayoutMainBinding(@NonNull CoordinatorLayout root,
                             @NonNull LayoutContainerBinding includedContainer,
                             @NonNull ProgressBar adProgressBar,
                             @NonNull ProgressBar progressBottom,
                             @NonNull CardView downloadingProgressBarContainer,
                             @NonNull FloatingActionButton floatingButton,
                             @NonNull FrameLayout frameContainer,
                             @NonNull ProgressBar progressMiddle,
                             @NonNull AppCompatTextView titleText,
                             @NonNull Toolbar toolbar,
                             @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.includedContainer = includedContainer;
        this.adProgressBar = adProgressBar;
        this.progressBottom = progressBottom;
        this.downloadingProgressBarContainer = downloadingProgressBarContainer;
        this.floatingButton = floatingButton;
        this.frameContainer = frameContainer;
        this.progressMiddle = progressMiddle;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @NonNull
    public static LayoutMainBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root comes back detached and its layout attributes are not
        // turned into layout params.
        return bind(inflater.inflate(R.layout.layout_main, null, false));
    }

    /**
     * Looks up every view by its id and throws NullPointerException naming the first one missing.
     */
    @NonNull
    public static LayoutMainBinding bind(@NonNull View rootView) {
        int id;
        // A failed check breaks out with id still set to the id just tried, so only the first
        // absent view is reported and later ones are never looked up. For example, with
        // progress_middle absent, toolbar and view_pager are never queried.
        missingId: {
            id = R.id.ad_layout;
            View adLayout = rootView.findViewById(id);
            if (adLayout == null) {
                break missingId;
            }
            // The nested bind throws on its own if the ad area has no right_frame.
            LayoutContainerBinding adLayoutBinding = LayoutContainerBinding.bind(adLayout);
            id = R.id.ad_progress_bar;
            ProgressBar adProgressBar = rootView.findViewById(id);
            if (adProgressBar == null) {
                break missingId;
            }
            // Lookups run in constructor-argument order, so each found view lines up with its
            // parameter. progress_bottom comes before progress_middle both here and in the
            // constructor.
            id = R.id.progress_bottom;
            ProgressBar progressBottom = rootView.findViewById(id);
            if (progressBottom == null) {
                break missingId;
            }
            id = R.id.downloading_progress_bar_container;
            CardView downloadingProgressBarContainer = rootView.findViewById(id);
            if (downloadingProgressBarContainer == null) {
                break missingId;
            }
            id = R.id.floating_button;
            FloatingActionButton floatingButton = rootView.findViewById(id);
            if (floatingButton == null) {
                break missingId;
            }
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = rootView.findViewById(id);
            if (fragmentContainer == null) {
                break missingId;
            }
            id = R.id.progress_middle;
            ProgressBar progressMiddle = rootView.findViewById(id);
            if (progressMiddle == null) {
                break missingId;
            }
            id = R.id.title_text;
            AppCompatTextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }
            // The ad, bottom and middle progress bars are passed in that order, matching
            // adProgressBar, progressBottom and progressMiddle in the constructor.
            return new LayoutMainBinding((CoordinatorLayout) rootView, adLayoutBinding, adProgressBar, progressBottom,
                    downloadingProgressBarContainer, floatingButton, fragmentContainer, progressMiddle, titleText,
                    toolbar, viewPager);
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
