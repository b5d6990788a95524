package app.adapter;

import android.view.View;

import app.listener.ImageActionListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Long-click handler for one image position. It forwards to the adapter listener's onItemLongClick
 * with the thumbnail view, and does nothing when there is no listener.
 */
public final class ImageLongClickListener implements View.OnLongClickListener {

    public final ImageListAdapter adapter;
    public final int position;
    public final ImageListAdapter.ImageViewHolder holder;

    public ImageLongClickListener(ImageListAdapter adapter, int position, ImageListAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        ImageActionListener listener = adapter.listener;
        if (listener != null) {
            Intrinsics.checkNotNullExpressionValue(view, "it");
            listener.onItemLongClick(view, position, holder.thumbnail);
        }
        // Returning true consumes the long press, so the view's normal click does not also fire.
        return true;
    }
}
