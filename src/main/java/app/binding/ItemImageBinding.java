package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.meldalio.imagedownloader.components.AdjustableImageView;
import com.google.android.material.card.MaterialCardView;

/**
 * Item binding with an adjustable image, a title and a check box inside a Material card.
 */
public final class ItemImageBinding {
    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final AdjustableImageView imageView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatCheckBox checkBox;

    /**
     * All four arguments are stored exactly as given.
     */
    public ItemImageBinding(@NonNull MaterialCardView card,
                            @NonNull AdjustableImageView imageView,
                            @NonNull AppCompatTextView titleText,
                            @NonNull AppCompatCheckBox checkBox) {
        this.card = card;
        this.imageView = imageView;
        this.titleText = titleText;
        this.checkBox = checkBox;
    }
}
