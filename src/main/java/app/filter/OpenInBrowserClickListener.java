/*
 * Passes a tap on the open in browser entry to the host's TextActionListener as action code 3,
 * with that entry's view, then dismisses the options sheet.
 */
package app.filter;

import android.view.View;

import app.binding.OptionsFragmentBinding;
import app.listener.TextActionListener;

import kotlin.jvm.internal.Intrinsics;

public final class OpenInBrowserClickListener implements View.OnClickListener {
   public final OptionsFragment fragment;

   public OpenInBrowserClickListener(OptionsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      TextActionListener callback = fragment.callback;
      // When no callback is attached, the sheet just closes.
      if (callback != null) {
         OptionsFragmentBinding binding = fragment.binding;
         // binding must still be set, which holds only while the sheet's view exists.
         Intrinsics.checkNotNull(binding);
         callback.onTextSelected(3, binding.openInBrowserView);
      }

      fragment.dismiss();
   }
}
