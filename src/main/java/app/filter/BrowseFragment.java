/*
 * Shows a web page inside a WebView. onCreate reads the URL from the fragment arguments under
 * ARGUMENT_KEY. onCreateView inflates the layout and builds the binding from the web view and the
 * progress bar. onViewCreated then installs PageLoadClient and loads the URL. The binding is set
 * only between onCreateView and onDestroyView, and PageLoadClient skips its update when the
 * binding is null.
 */
package app.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.meldalio.imagedownloader.R;

import app.binding.LayoutWebBinding;

import kotlin.jvm.internal.Intrinsics;

public final class BrowseFragment extends Fragment {
   public LayoutWebBinding binding;
   /**
    * Callers must put the URL into the fragment's Bundle under this key.
    */
   public final String ARGUMENT_KEY = "argument_for_web_view";
   /**
    * Starts empty and is replaced in onCreate before any view is created.
    */
   public String url = "";

   public BrowseFragment() {
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle arguments = this.getArguments();
      String argument;
      if (arguments == null) {
         argument = null;
      } else {
         argument = arguments.getString(this.ARGUMENT_KEY);
      }

      // A missing Bundle or a missing key throws here, so this fragment cannot start without a URL
      // argument.
      Intrinsics.checkNotNull(argument);
      Intrinsics.checkNotNullExpressionValue(argument, "arguments?.getString(ARGUMENT_FOR_WEB_VIEW)!!");
      this.url = argument;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View view = inflater.inflate(R.layout.fragment_browse, container, false);
      // missingId tracks the view being looked up, so the exception below names the first required
      // view that is absent.
      int missingId = R.id.browse_view_in_web;
      WebView webView = view.findViewById(R.id.browse_view_in_web);
      if (webView != null) {
         missingId = R.id.progress_bar;
         ProgressBar progressBar = view.findViewById(R.id.progress_bar);
         if (progressBar != null) {
            // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
            RelativeLayout root = (RelativeLayout)view;
            this.binding = new LayoutWebBinding(root, webView, progressBar);
            Intrinsics.checkNotNull(this.binding);
            Intrinsics.checkNotNullExpressionValue(root, "viewBinding.root");
            return root;
         }
      }

      // Reached only when the web view or the progress bar is not found in the inflated layout.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Drops references to the destroyed views; anything reading binding afterwards must handle
      // null.
      this.binding = null;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      LayoutWebBinding currentBinding = this.binding;
      Intrinsics.checkNotNull(currentBinding);
      // The client is set before loadUrl, so even the first page load reaches onPageFinished and
      // hides the progress bar.
      currentBinding.browseViewInWeb.setWebViewClient(new PageLoadClient());
      currentBinding = this.binding;
      Intrinsics.checkNotNull(currentBinding);
      currentBinding.browseViewInWeb.loadUrl(this.url);
   }

   // Keeps navigation inside the web view and hides the progress bar once a page has loaded.
   public final class PageLoadClient extends WebViewClient {
      @Override
      public void onPageFinished(WebView view, String url) {
         Intrinsics.checkNotNullParameter(view, "view");
         Intrinsics.checkNotNullParameter(url, "url");
         super.onPageFinished(view, url);
         LayoutWebBinding currentBinding = BrowseFragment.this.binding;
         if (currentBinding != null) {
            Intrinsics.checkNotNull(currentBinding);
            // The bar is never shown again by this class, so later navigations load without it.
            currentBinding.progressBar.setVisibility(View.GONE);
         }

      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
         Intrinsics.checkNotNullParameter(view, "view");
         Intrinsics.checkNotNullParameter(url, "url");
         // Loading the new URL into the same view and returning true keeps link navigation inside
         // this WebView instead of passing it to another app.
         view.loadUrl(url);
         return true;
      }
   }
}
