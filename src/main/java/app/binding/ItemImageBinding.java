/*
 * Groups four views of one image item that have already been found. There is no inflate or bind,
 * so callers locate the views and pass them in, and every one is kept as a public final field.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.meldalio.imagedownloader.components.AdjustableImageView;
import com.google.android.material.card.MaterialCardView;

/**
 * Item binding with an adjustable image, its dimensions text and a check box inside a Material
 * card.
 */
public final class ItemImageBinding {
    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final AdjustableImageView categoryImage;

    @NonNull
    public final AppCompatTextView imageDimens;

    @NonNull
    public final AppCompatCheckBox isImageChecked;

    public ItemImageBinding(@NonNull MaterialCardView card,
                            @NonNull AdjustableImageView categoryImage,
                            @NonNull AppCompatTextView imageDimens,
                            @NonNull AppCompatCheckBox isImageChecked) {
        this.card = card;
        this.categoryImage = categoryImage;
        this.imageDimens = imageDimens;
        this.isImageChecked = isImageChecked;
    }
}
