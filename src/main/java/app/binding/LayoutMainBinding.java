package app.binding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the main screen's views. There are three separate progress bars (top, middle and bottom),
 * plus the pager, the floating button and the toolbar.
 */
public final class LayoutMainBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final LayoutContainerBinding includedContainer;

    @NonNull
    public final ProgressBar progressTop;

    @NonNull
    public final ProgressBar progressBottom;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final FloatingActionButton floatingButton;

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
     * compile and would silently mix up top, middle and bottom.
     */
    public LayoutMainBinding(@NonNull CoordinatorLayout root,
                             @NonNull LayoutContainerBinding includedContainer,
                             @NonNull ProgressBar progressTop,
                             @NonNull ProgressBar progressBottom,
                             @NonNull CardView cardView,
                             @NonNull FloatingActionButton floatingButton,
                             @NonNull FrameLayout frameContainer,
                             @NonNull ProgressBar progressMiddle,
                             @NonNull AppCompatTextView titleText,
                             @NonNull Toolbar toolbar,
                             @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.includedContainer = includedContainer;
        this.progressTop = progressTop;
        this.progressBottom = progressBottom;
        this.cardView = cardView;
        this.floatingButton = floatingButton;
        this.frameContainer = frameContainer;
        this.progressMiddle = progressMiddle;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
