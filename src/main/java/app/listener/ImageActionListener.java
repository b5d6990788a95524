/*
 * Callback for long clicks and plain clicks on an item, giving the clicked view, its position and
 * its image view.
 */
package app.listener;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public interface ImageActionListener {
    void onItemLongClick(View view, int position, AppCompatImageView imageView);
    void onItemClick(View view, int position, AppCompatImageView imageView);
}
