/*
 * Sends a tap on the related images entry to the host's TextActionListener as action code 5, with
 * that entry's view, then dismisses the options sheet.
 */
package app.filter;

import android.view.View;

import app.binding.OptionsFragmentBinding;
import app.listener.TextActionListener;

import kotlin.jvm.internal.Intrinsics;

public final class RelatedImagesClickListener implements View.OnClickListener {
   public final OptionsFragment fragment;

   public RelatedImagesClickListener(OptionsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      TextActionListener callback = fragment.callback;
      // Without a callback nothing is reported, but the sheet still closes.
      if (callback != null) {
         OptionsFragmentBinding binding = fragment.binding;
         // Fails if binding was already cleared by onDestroyView.
         Intrinsics.checkNotNull(binding);
         callback.onTextSelected(5, binding.relatedImagesView);
      }

      fragment.dismiss();
   }
}
