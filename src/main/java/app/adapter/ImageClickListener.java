/*
 * Turns a tap on an image card into a listener call. The adapter's selectionMode flag chooses
 * which callback runs.
 */
package app.adapter;

import android.view.View;

import app.listener.ImageActionListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for one image position. In selection mode it calls onItemLongClick, otherwise
 * onItemClick, both with the thumbnail view. With no listener the click does nothing.
 */
public final class ImageClickListener implements View.OnClickListener {

    public final ImageListAdapter adapter;
    public final int position;
    public final ImageListAdapter.ImageViewHolder holder;

    public ImageClickListener(ImageListAdapter adapter, int position, ImageListAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // The flag is read on every click, not at bind time, so changing adapter.selectionMode
        // takes effect without rebinding the rows.
        boolean selectionMode = adapter.selectionMode;
        ImageActionListener listener = adapter.listener;
        if (selectionMode) {
            if (listener != null) {
                Intrinsics.checkNotNullExpressionValue(view, "it");
                listener.onItemLongClick(view, position, holder.thumbnail);
            }
        } else if (listener != null) {
            Intrinsics.checkNotNullExpressionValue(view, "it");
            listener.onItemClick(view, position, holder.thumbnail);
        }
    }
}
