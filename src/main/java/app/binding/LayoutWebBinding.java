/*
 * Holds the three views of a web page screen, taking them already found; nothing is inflated or
 * looked up here.
 */
package app.binding;

import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class LayoutWebBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final WebView browseViewInWeb;

    @NonNull
    public final ProgressBar progressBar;

    public LayoutWebBinding(@NonNull RelativeLayout root,
                            @NonNull WebView webView,
                            @NonNull ProgressBar progressBar) {
        this.root = root;
        // The webView parameter is stored under the field name browseViewInWeb.
        this.browseViewInWeb = webView;
        this.progressBar = progressBar;
    }
}
