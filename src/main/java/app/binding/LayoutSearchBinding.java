package app.binding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the search screen's views, including the auto-complete input and its progress bar.
 */
public final class LayoutSearchBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final LayoutContainerBinding includedContainer;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final AppCompatAutoCompleteTextView autoCompleteInput;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * appBar, toolbar and materialCardView are required but not stored, so this binding cannot
     * reach them. The toolbar argument here is an image view, not a Toolbar.
     */
    public LayoutSearchBinding(@NonNull CoordinatorLayout root,
                               @NonNull LayoutContainerBinding includedContainer,
                               @NonNull AppBarLayout appBar,
                               @NonNull AppCompatImageView toolbar,
                               @NonNull AppCompatImageView imageView,
                               @NonNull FrameLayout frameContainer,
                               @NonNull AppCompatAutoCompleteTextView autoCompleteInput,
                               @NonNull MaterialCardView materialCardView,
                               @NonNull ProgressBar progressBar) {
        this.root = root;
        this.includedContainer = includedContainer;
        this.imageView = imageView;
        this.frameContainer = frameContainer;
        this.autoCompleteInput = autoCompleteInput;
        this.progressBar = progressBar;
    }
}
