/*
 * Handles the filter sheet's apply button. For each group index keyed in the fragment's
 * filterLabels map, it selects the options whose title matches the stored label and clears all
 * other options. It then posts a mutable copy of selectedFilters, paired with true, to the view
 * model's filterOptions and dismisses the sheet.
 */
package app.filter;

import android.view.View;

import com.meldalio.imagedownloader.model.FilterOptions;

import java.util.Iterator;
import java.util.Map;

import app.viewmodel.SearchedImagesViewModel;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class ApplyFiltersClickListener implements View.OnClickListener {
   public final FilterViewFragment fragment;

   public ApplyFiltersClickListener(FilterViewFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Iterator entries = fragment.filterLabels.entrySet().iterator();

      while(entries.hasNext()) {
         Map.Entry entry = (Map.Entry)entries.next();
         // The map key is used as a list index into selectedFilters, so every key must be in range
         // or get throws.
         int filterIndex = ((Number)entry.getKey()).intValue();
         String label = (String)entry.getValue();
         Iterable optionsList = fragment.selectedFilters.get(filterIndex).getFilterOptionsList();
         Iterator options = optionsList.iterator();

         while(options.hasNext()) {
            FilterOptions option = (FilterOptions)options.next();
            // The comparison ignores case, so a label "Large" selects an option titled "large". If
            // nothing matches, every option in the group ends up unselected.
            option.setSelected(StringsKt.equals(option.getTitle(), label, true));
         }
      }

      SearchedImagesViewModel viewModel = fragment.viewModel;
      if (viewModel != null) {
         // Posting happens only after every group has been updated, so observers receive the final
         // state in one value.
         viewModel.filterOptions.setValue(new Pair(true, CollectionsKt.toMutableList(fragment.selectedFilters)));
         fragment.dismiss();
      } else {
         // Reached when viewModel was never assigned; this throws, so the sheet is not dismissed.
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         throw null;
      }
   }
}
