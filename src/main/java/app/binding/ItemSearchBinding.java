/*
 * Holds the views of one search item row, keeping only the root and the image view.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class ItemSearchBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView imageView;

    /**
     * materialButton, titleText and subtitleText must be passed but are dropped, so nothing in
     * this binding can update them.
     */
    public ItemSearchBinding(@NonNull ConstraintLayout root,
                             @NonNull AppCompatImageView imageView,
                             @NonNull MaterialButton materialButton,
                             @NonNull AppCompatTextView titleText,
                             @NonNull AppCompatTextView subtitleText) {
        this.root = root;
        this.imageView = imageView;
    }
}
