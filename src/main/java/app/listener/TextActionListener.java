/*
 * Callback that reports a selected text item by its position and its text view.
 */
package app.listener;

import androidx.appcompat.widget.AppCompatTextView;

public interface TextActionListener {
    void onTextSelected(int position, AppCompatTextView textView);
}
