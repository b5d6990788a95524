package app.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Holds the two side frames; several screen bindings each hold one of these.
 */
public final class LayoutContainerBinding {
    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final FrameLayout rightFrame;

    public LayoutContainerBinding(@NonNull FrameLayout leftFrame,
                                  @NonNull FrameLayout rightFrame) {
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
    }
}
