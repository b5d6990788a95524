package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Row for one history entry, with its image, title and subtitle.
 */
public final class ItemHistoryBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView deleteHistoryImgView;

    @NonNull
    public final AppCompatTextView historyTitle;

    @NonNull
    public final AppCompatTextView searchedHistoryTime;

    /**
     * iconView must be passed non-null but is not kept, so it cannot be reached from this binding.
     */
    public ItemHistoryBinding(@NonNull ConstraintLayout root,
                              @NonNull AppCompatImageView imageView,
                              @NonNull AppCompatTextView titleText,
                              @NonNull AppCompatTextView subtitleText,
                              @NonNull AppCompatImageView iconView) {
        this.rootView = root;
        this.deleteHistoryImgView = imageView;
        this.historyTitle = titleText;
        this.searchedHistoryTime = subtitleText;
    }
}
