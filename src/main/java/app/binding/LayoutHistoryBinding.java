package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

/**
 * Two label rows of the history screen, each with its text. There is no root field.
 */
public final class LayoutHistoryBinding {
    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final AppCompatTextView secondText;

    /**
     * recyclerParent must be non-null but is not kept.
     */
    public LayoutHistoryBinding(@NonNull LinearLayout firstRow,
                                @NonNull AppCompatTextView firstText,
                                @NonNull LinearLayout secondRow,
                                @NonNull AppCompatTextView secondText,
                                @NonNull NestedScrollView recyclerParent) {
        this.firstRow = firstRow;
        this.firstText = firstText;
        this.secondRow = secondRow;
        this.secondText = secondText;
    }
}
