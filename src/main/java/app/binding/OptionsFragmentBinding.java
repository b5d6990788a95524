/*
 * Groups the seven views of the image options sheet, so a caller reaches each row through one
 * object instead of looking it up. The type has no methods and holds nothing beyond these
 * references, which the constructor sets once.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The rows of the image options sheet. Every field is final and non-null.
 */
public final class OptionsFragmentBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView deleteView;

    @NonNull
    public final AppCompatTextView downloadView;

    @NonNull
    public final AppCompatTextView openInBrowserView;

    @NonNull
    public final AppCompatTextView relatedImagesView;

    @NonNull
    public final AppCompatTextView setAsWallpaper;

    @NonNull
    public final AppCompatTextView shareImage;

    public OptionsFragmentBinding(@NonNull LinearLayout rootView,
                                  @NonNull AppCompatTextView deleteView,
                                  @NonNull AppCompatTextView downloadView,
                                  @NonNull AppCompatTextView openInBrowserView,
                                  @NonNull AppCompatTextView relatedImagesView,
                                  @NonNull AppCompatTextView setAsWallpaper,
                                  @NonNull AppCompatTextView shareImage) {
        this.rootView = rootView;
        this.deleteView = deleteView;
        this.downloadView = downloadView;
        this.openInBrowserView = openInBrowserView;
        this.relatedImagesView = relatedImagesView;
        this.setAsWallpaper = setAsWallpaper;
        this.shareImage = shareImage;
    }
}
