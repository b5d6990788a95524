package app.binding;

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

/**
 * Holds the detail screen's views. The fields are final and set only in the constructor, so a
 * binding always points at the views it was created with.
 */
public final class LayoutDetailBinding {
    @NonNull
    public final CoordinatorLayout coordinatorRoot;

    @NonNull
    public final LayoutContainerBinding includedContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * All fourteen arguments must be non-null, but only eleven are stored. contentContainer,
     * coordinatorLayout and imageInfoText cannot be reached through this binding.
     */
    public LayoutDetailBinding(@NonNull CoordinatorLayout coordinatorRoot,
                               @NonNull LayoutContainerBinding includedContainer,
                               @NonNull ProgressBar progressBar,
                               @NonNull AppBarLayout appBar,
                               @NonNull BottomNavigationView bottomNavigation,
                               @NonNull LinearLayout contentContainer,
                               @NonNull CollapsingToolbarLayout collapsingToolbar,
                               @NonNull CoordinatorLayout coordinatorLayout,
                               @NonNull FrameLayout frameContainer,
                               @NonNull TextView imageInfoText,
                               @NonNull MaterialCardView cardView,
                               @NonNull AppCompatTextView titleText,
                               @NonNull AppCompatTextView subtitleText,
                               @NonNull Toolbar toolbar) {
        this.coordinatorRoot = coordinatorRoot;
        this.includedContainer = includedContainer;
        this.progressBar = progressBar;
        this.appBar = appBar;
        this.bottomNavigation = bottomNavigation;
        this.collapsingToolbar = collapsingToolbar;
        this.frameContainer = frameContainer;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }
}
