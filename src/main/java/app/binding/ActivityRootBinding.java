/*
 * Wraps the activity's root layout. inflate builds the view tree with no parent and hands it to
 * bind, which finds each required child by id and packs them into final fields, including a nested
 * LayoutContainerBinding. The first view that cannot be found stops binding with a
 * NullPointerException, so an instance built by bind holds every view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.meldalio.imagedownloader.R;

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

    @NonNull
    public static ActivityRootBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false, the root comes back detached, and its own layout
        // attributes are not turned into layout params.
        return bind(inflater.inflate(R.layout.activity_root, null, false));
    }

    /**
     * Looks up every view by its id and throws NullPointerException naming the first one missing.
     */
    @NonNull
    public static ActivityRootBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id in id. A failed check then breaks out of the block with
        // id still naming that view, so the message below reports it. For example, it reports
        // toolbar when every earlier view was found.
        missingId: {
            id = R.id.ad_layout;
            View adLayout = rootView.findViewById(id);
            if (adLayout == null) {
                break missingId;
            }
            // The nested binding runs its own check for right_frame and throws from there if that
            // view is absent.
            LayoutContainerBinding adLayoutBinding = LayoutContainerBinding.bind(adLayout);
            id = R.id.fragment_container;
            // The view with id fragment_container becomes the leftPanel field.
            FrameLayout fragmentContainer = rootView.findViewById(id);
            if (fragmentContainer == null) {
                break missingId;
            }
            id = R.id.right_panel;
            FrameLayout rightPanel = rootView.findViewById(id);
            if (rightPanel == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ActivityRootBinding((ConstraintLayout) rootView, adLayoutBinding, fragmentContainer, rightPanel,
                    toolbar);
        }
        // getResourceName gives the id in its package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
