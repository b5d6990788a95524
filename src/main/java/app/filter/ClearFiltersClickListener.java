/*
 * Resets the filter sheet. For each group index in filterLabels, it selects only the options whose
 * id is 0 and clears the others. It then posts a mutable copy of selectedFilters, paired with
 * true, to the view model's filterOptions and dismisses the sheet. The publish and dismiss steps
 * match the apply button; only the selection rule differs.
 */
package app.filter;

import android.view.View;

import com.meldalio.imagedownloader.model.FilterOptions;

import java.util.Iterator;
import java.util.Map;

import app.viewmodel.SearchedImagesViewModel;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ClearFiltersClickListener implements View.OnClickListener {
   public final FilterViewFragment fragment;

   public ClearFiltersClickListener(FilterViewFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      // Every key of filterLabels must be a valid index into selectedFilters. The label values are
      // not used when clearing.
      Iterator entries = fragment.filterLabels.entrySet().iterator();

      while(entries.hasNext()) {
         Map.Entry entry = (Map.Entry)entries.next();
         int filterIndex = ((Number)entry.getKey()).intValue();
         Iterable optionsList = fragment.selectedFilters.get(filterIndex).getFilterOptionsList();
         Iterator options = optionsList.iterator();

         while(options.hasNext()) {
            FilterOptions option = (FilterOptions)options.next();
            boolean selected;
            // Selection depends on the id alone: a group with no option of id 0 ends with nothing
            // selected, and one with several id-0 options keeps all of them selected.
            if (option.getId() == 0) {
               selected = true;
            } else {
               selected = false;
            }

            option.setSelected(selected);
         }
      }

      SearchedImagesViewModel viewModel = fragment.viewModel;
      if (viewModel != null) {
         // Observers receive the reset state only after every group has been processed.
         viewModel.filterOptions.setValue(new Pair(true, CollectionsKt.toMutableList(fragment.selectedFilters)));
         fragment.dismiss();
      } else {
         // If viewModel was never assigned, this throws and the sheet stays open.
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         throw null;
      }
   }
}
