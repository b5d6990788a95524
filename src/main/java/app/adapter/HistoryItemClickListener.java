package app.adapter;

import android.view.View;

import app.listener.ImageActionListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Row click handler for one history position. It calls onItemClick with null as the third
 * argument, unlike the delete button, which passes its own view.
 */
public final class HistoryItemClickListener implements View.OnClickListener {

    public final HistoryListAdapter adapter;
    public final int position;

    public HistoryItemClickListener(HistoryListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        ImageActionListener itemClickListener = adapter.listener;
        Intrinsics.checkNotNullExpressionValue(view, "it");
        itemClickListener.onItemClick(view, position, null);
    }
}
