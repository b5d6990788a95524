/*
 * Shows search history entries as RecyclerView rows. Each row is inflated, checked for its four
 * required child views, and wrapped in a holder that keeps the title, time and delete views.
 * Binding fills the title and a formatted time from the entry at that position, then attaches two
 * handlers that both call onItemClick on the shared listener: the delete button passes itself as
 * the third argument and the row passes null. The adapter keeps the list it was given, not a copy,
 * so count and contents follow that list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemHistoryBinding;
import app.listener.ImageActionListener;

import com.meldalio.imagedownloader.R;
import com.meldalio.imagedownloader.model.SearchHistory;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;

public final class HistoryListAdapter extends RecyclerView.Adapter {

    public final Context context;

    public final ImageActionListener listener;
    public final ArrayList<SearchHistory> historyList;

    public HistoryListAdapter(Context context, ImageActionListener itemClickListener,
                              ArrayList<SearchHistory> searchedHistoryList) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        Intrinsics.checkNotNullParameter(searchedHistoryList, "searchedHistoryList");
        this.context = context;
        this.listener = itemClickListener;
        this.historyList = searchedHistoryList;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an entry's id changes whenever entries before it are
        // removed or reordered.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.searched_history_item,
                parent, false);

        // id always holds the view being looked up, so the exception below names the first missing
        // one; for example, if only the title is absent, id is history_title when the throw is
        // reached.
        int id = R.id.delete_history_imgView;
        AppCompatImageView deleteView = itemView.findViewById(R.id.delete_history_imgView);
        if (deleteView != null) {
            id = R.id.history_title;
            AppCompatTextView historyTitleView = itemView.findViewById(R.id.history_title);
            if (historyTitleView != null) {
                id = R.id.searched_history_time;
                AppCompatTextView historyTimeView = itemView.findViewById(R.id.searched_history_time);
                if (historyTimeView != null) {
                    id = R.id.sep;
                    AppCompatImageView sepView = itemView.findViewById(R.id.sep);
                    if (sepView != null) {
                        // The cast assumes the layout's root is a ConstraintLayout and throws
                        // ClassCastException otherwise.
                        ItemHistoryBinding binding = new ItemHistoryBinding((ConstraintLayout) itemView, deleteView,
                                historyTitleView, historyTimeView, sepView);
                        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f…(context), parent, false)");
                        return new HistoryViewHolder(binding);
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getItemCount() {
        Collection<SearchHistory> list = this.historyList;
        // An empty list gives a count of 0.
        boolean hasItems = list != null && !list.isEmpty();
        if (!hasItems) {
            return 0;
        }
        return this.historyList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HistoryViewHolder holder = (HistoryViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.titleText.setText(this.historyList.get(position).getSearchTitle());

        AppCompatTextView timeView = holder.timeText;
        long timeInMillis = this.historyList.get(position).getSearchTime();
        // The pattern gives a two-digit day, short month name and four-digit year, then 24-hour
        // time with seconds, in the default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy - HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "getInstance()");
        // The stored search time is epoch milliseconds, read through a Calendar before formatting.
        calendar.setTimeInMillis(timeInMillis);
        timeView.setText(simpleDateFormat.format(calendar.getTime()));

        // Each bind creates new handlers that capture this position, so a click reports the
        // position from the last bind of this row.
        holder.deleteButton.setOnClickListener(new HistoryDeleteListener(this, position, holder));

        holder.itemView.setOnClickListener(new HistoryItemClickListener(this, position));

    }

    /**
     * An inner class, so each holder is tied to the adapter that created it.
     */
    public final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView titleText;

        public final AppCompatTextView timeText;

        public final AppCompatImageView deleteButton;

        public HistoryViewHolder(ItemHistoryBinding viewBinding) {
            super(viewBinding.root);
            Intrinsics.checkNotNullParameter(HistoryListAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");

            AppCompatTextView titleView = viewBinding.historyTitle;
            Intrinsics.checkNotNullExpressionValue(titleView, "viewBinding.historyTitle");
            this.titleText = titleView;
            AppCompatTextView timeView = viewBinding.searchedHistoryTime;
            Intrinsics.checkNotNullExpressionValue(timeView, "viewBinding.searchedHistoryTime");
            this.timeText = timeView;
            AppCompatImageView deleteView = viewBinding.deleteHistoryImgView;
            Intrinsics.checkNotNullExpressionValue(deleteView, "viewBinding.deleteHistoryImgView");
            this.deleteButton = deleteView;
        }
    }
}
