/*
 * Inflates the searched-images fragment layout and checks that its progress bar, recycler view and
 * swipe-to-refresh view all exist. It keeps only the root and the recycler view; the other two are
 * checked and then dropped.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meldalio.imagedownloader.R;

public final class FragmentSearchedImagesBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * progressBar and swipeToRefresh are required here but not stored, so callers cannot reach
     * them through this binding.
     */
    public FragmentSearchedImagesBinding(@NonNull ConstraintLayout root,
                                         @NonNull ProgressBar progressBar,
                                         @NonNull RecyclerView recyclerView,
                                         @NonNull SwipeRefreshLayout swipeToRefresh) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentSearchedImagesBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false still lets parent supply layout params. Attaching
        // is done by hand below, so parent must be non-null whenever attachToParent is true.
        Object root = inflater.inflate(R.layout.fragment_searched_images, parent, false);
        if (attachToParent) {
            parent.addView((View) root);
        }

        int id;
        // id is set just before each later check, and the else branch sets it for this first one,
        // so the error names whichever lookup failed first.
        ProgressBar progressBar = ((View) root).findViewById(R.id.progress_bar);
        if (progressBar != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ((View) root).findViewById(R.id.recycler_view);
            if (recyclerView != null) {
                id = R.id.swipe_to_refresh;
                SwipeRefreshLayout swipeToRefresh = ((View) root).findViewById(R.id.swipe_to_refresh);
                if (swipeToRefresh != null) {
                    return new FragmentSearchedImagesBinding((ConstraintLayout) root, progressBar, recyclerView, swipeToRefresh);
                }
            }
        } else {
            id = R.id.progress_bar;
        }

        String missingId = ((View) root).getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
