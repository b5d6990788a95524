/*
 * Supplies suggestion strings to an adapter-backed widget, with one text row per string. getView
 * inflates a new row on every call and uses the layout's root as the text view. The filter returns
 * empty results and publishes nothing, so the shown items stay the current suggestions list
 * whatever text is typed. The suggestions field is public and non-final, and count and items
 * follow whichever list it holds.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.meldalio.imagedownloader.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

public final class SuggestionAdapter extends BaseAdapter implements Filterable {
    public final Context context;
    public List<String> suggestions;

    public SuggestionAdapter(Context context, List<String> suggestions) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(suggestions, "suggestionList");
        this.context = context;
        this.suggestions = suggestions;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public Object getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // convertView is ignored, so every call inflates a new row instead of reusing a recycled
        // one.
        View rootView = inflater.inflate(R.layout.item_suggestion_adapter, parent, false);
        Objects.requireNonNull(rootView, "rootView");

        // The layout's root must be an AppCompatTextView, otherwise this cast throws
        // ClassCastException.
        TextView textView = (AppCompatTextView) rootView;
        textView.setText(suggestions.get(position));
        Intrinsics.checkNotNullExpressionValue(textView, "viewBinding.root");
        return textView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                // Returned without values or count, so filtering leaves the data as it was.
                FilterResults filterResults = new FilterResults();
                // No filtering needed
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // No filtering needed

            }
        };
    }
}
