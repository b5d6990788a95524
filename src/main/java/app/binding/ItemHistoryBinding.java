package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Row for one history entry, with its delete button, title and search time.
 */
public final class ItemHistoryBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView deleteHistoryImgView;

    @NonNull
    public final AppCompatTextView historyTitle;

    @NonNull
    public final AppCompatTextView searchedHistoryTime;

    /**
     * sep must be passed non-null but is not kept, so it cannot be reached from this binding.
     */
    public ItemHistoryBinding(@NonNull ConstraintLayout root,
                              @NonNull AppCompatImageView deleteHistoryImgView,
                              @NonNull AppCompatTextView historyTitle,
                              @NonNull AppCompatTextView searchedHistoryTime,
                              @NonNull AppCompatImageView sep) {
        this.root = root;
        this.deleteHistoryImgView = deleteHistoryImgView;
        this.historyTitle = historyTitle;
        this.searchedHistoryTime = searchedHistoryTime;
    }
}
