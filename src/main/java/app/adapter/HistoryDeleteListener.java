package app.adapter;

import android.view.View;

import app.listener.ImageActionListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Delete-button handler for one history row. It reports the press through onItemClick and
 * passes the delete button as the third argument, while a row click passes null there.
 */
public final class HistoryDeleteListener implements View.OnClickListener {

    public final HistoryListAdapter adapter;
    public final int position;
    public final HistoryListAdapter.HistoryViewHolder holder;

    public HistoryDeleteListener(HistoryListAdapter adapter, int position, HistoryListAdapter.HistoryViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        ImageActionListener itemClickListener = adapter.listener;
        Intrinsics.checkNotNullExpressionValue(view, "it");
        itemClickListener.onItemClick(view, position, holder.deleteButton);
    }
}
