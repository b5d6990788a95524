package app.binding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Card holding a single zoomable PhotoView. Both fields are final and non-null.
 */
public final class ItemPhotoBinding {
    @NonNull
    public final CardView root;

    @NonNull
    public final PhotoView photoView;

    public ItemPhotoBinding(@NonNull CardView root,
                            @NonNull PhotoView photoView) {
        this.root = root;
        this.photoView = photoView;
    }
}
