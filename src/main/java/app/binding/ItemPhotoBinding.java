/*
 * Binds a photo item. inflate creates the item view under parent and adds it only if asked, then
 * bind requires an image_view child of type PhotoView and wraps it together with the CardView
 * root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.github.chrisbanes.photoview.PhotoView;
import com.meldalio.imagedownloader.R;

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

    @NonNull
    public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent gives the root matching layout params, while false leaves attaching to
        // the line below.
        View root = inflater.inflate(R.layout.item_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPhotoBinding bind(@NonNull View rootView) {
        int id = R.id.image_view;
        PhotoView imageView = rootView.findViewById(id);
        if (imageView != null) {
            // rootView must itself be a CardView, or this cast throws ClassCastException.
            return new ItemPhotoBinding((CardView) rootView, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
