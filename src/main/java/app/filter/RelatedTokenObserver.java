/*
 * Handles a (status, token) result for related images. On status 200 it stores the token on the
 * fragment and asks the view model for related images using the fragment's query, the token and
 * currentPage. For any other status it stops the progress display and shows an error state with a
 * retry action.
 */
package app.filter;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;

import com.meldalio.imagedownloader.R;

import app.viewmodel.SearchedImagesViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class RelatedTokenObserver implements Observer {
   public final RelatedImagesFragment fragment;

   public RelatedTokenObserver(RelatedImagesFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      Pair data = (Pair)value;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Integer status = (Integer)data.first;
      // The boxed status is null-checked first, so a null status takes the error branch instead of
      // throwing on unboxing.
      if (status != null && status == 200) {
         SearchedImagesViewModel viewModel = fragment.getViewModel();
         String query = fragment.query;
         Object token = data.second;
         // A null token with status 200 throws here, before anything is stored or requested.
         Intrinsics.checkNotNullExpressionValue(token, "data.second");
         // The token is saved on the fragment before the request is made with the same value.
         fragment.setRelatedImagesToken((String)token);
         viewModel.getRelatedImages(query, (String)token, fragment.currentPage);
      } else {
         boolean isEmpty;
         String title;
         String message;
         Integer iconRes;
         RelatedTokenRetryAction retryAction;
         // Status 12000 selects the network error; any other status, including null, selects the
         // generic one. Each case passes its own RelatedTokenRetryAction code.
         if (status != null && status == 12000) {
            fragment.showProgress(false);
            // Read after progress stops; this is passed as showEmptyState's first argument
            // together with the texts below.
            isEmpty = fragment.images.isEmpty();
            iconRes = R.drawable.ic_internet_error;
            retryAction = new RelatedTokenRetryAction(0, fragment);
            title = "No Network Connection!";
            message = "Please Check internet and try again...!";
         } else {
            fragment.showProgress(false);
            isEmpty = fragment.images.isEmpty();
            iconRes = R.drawable.ic_unknown_issue;
            retryAction = new RelatedTokenRetryAction(1, fragment);
            title = "Something went wrong!";
            message = "Failed to fetch images, Please try later...!";
         }

         // Both error cases end here with "Refresh" as the action text and their own retry action.
         fragment.showEmptyState(isEmpty, title, iconRes, message, "Refresh", retryAction);
      }

   }
}
