package app.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the root screen's views. Every field is final and non-null, and is set once by the
 * constructor.
 */
public final class ActivityRootBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LayoutContainerBinding includedContainer;

    @NonNull
    public final FrameLayout leftPanel;

    @NonNull
    public final FrameLayout rightPanel;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Callers must supply every view. The included container carries its own left and right
     * frames.
     */
    public ActivityRootBinding(@NonNull ConstraintLayout root,
                               @NonNull LayoutContainerBinding includedContainer,
                               @NonNull FrameLayout leftPanel,
                               @NonNull FrameLayout rightPanel,
                               @NonNull Toolbar toolbar) {
        this.root = root;
        this.includedContainer = includedContainer;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.toolbar = toolbar;
    }
}
