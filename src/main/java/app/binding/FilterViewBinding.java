package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

/**
 * The filter sheet (fragmen_filter_view): its root, the Done and Reset buttons and the container
 * the chip groups go in.
 */
public final class FilterViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView doneButton;

    @NonNull
    public final LinearLayout filterViewContainer;

    @NonNull
    public final AppCompatTextView resetButton;

    /**
     * scrollView must be non-null but is not kept.
     */
    public FilterViewBinding(@NonNull LinearLayout rootView,
                                @NonNull AppCompatTextView doneButton,
                                @NonNull LinearLayout filterViewContainer,
                                @NonNull AppCompatTextView resetButton,
                                @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.doneButton = doneButton;
        this.filterViewContainer = filterViewContainer;
        this.resetButton = resetButton;
    }
}
