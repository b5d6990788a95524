/*
 * Search bar click handler that resets MainActivity's selected tab to 0 and starts a search with
 * an empty query.
 */
package app.observer;

import android.view.View;

import com.meldalio.imagedownloader.activity.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SearchBarClick implements View.OnClickListener {
    public final MainActivity activity;

    public SearchBarClick(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The tab index is reset before startSearch runs, so startSearch sees tab 0.
        activity.selectedTab = 0;
        activity.startSearch("");
    }
}
