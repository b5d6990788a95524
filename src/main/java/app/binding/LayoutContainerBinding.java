/*
 * Binds a container that is itself a FrameLayout holding a child with id right_frame. The other
 * bindings obtain it through their view with id ad_layout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.meldalio.imagedownloader.R;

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

    @NonNull
    public FrameLayout getRoot() {
        // The left frame is the root view given to bind, so it also serves as the container's
        // root.
        return leftFrame;
    }

    @NonNull
    public static LayoutContainerBinding bind(@NonNull View rootView) {
        int id = R.id.right_frame;
        FrameLayout rightFrame = rootView.findViewById(id);
        if (rightFrame != null) {
            // The cast throws ClassCastException if the container is not a FrameLayout.
            return new LayoutContainerBinding((FrameLayout) rootView, rightFrame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
