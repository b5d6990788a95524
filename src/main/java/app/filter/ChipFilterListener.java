package app.filter;

import android.view.View;

import com.meldalio.imagedownloader.model.FilterOptions;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.Iterator;
import java.util.Map;

import kotlin.text.StringsKt;

/**
 * Keeps one option selected per filter group. In the checked chip's group, the options whose
 * title equals the chip's text (ignoring case) are selected and every other option is cleared.
 */
public final class ChipFilterListener implements ChipGroup.OnCheckedChangeListener {
   public final FilterViewFragment fragment;

   public ChipFilterListener(FilterViewFragment fragment) {
      this.fragment = fragment;
   }

   public final void onCheckedChanged(ChipGroup group, int checkedId) {
      View checkedView = group.findViewById(checkedId);
      // A null view means no chip is checked, for example after the chip is unchecked; then no
      // option changes.
      if (checkedView != null) {
         Map<Integer, String> labels = this.fragment.filterLabels;
         int groupId = group.getId();
         // Groups whose id is not a key of filterLabels are ignored. The group id also indexes
         // selectedFilters.
         if (labels.containsKey(groupId)) {
            // The checked chip's text is the label that Apply selects by.
            labels.put(groupId, ((Chip) checkedView).getText().toString());
            Iterable optionsList = this.fragment.selectedFilters.get(groupId).getFilterOptionsList();
            Iterator options = optionsList.iterator();

            while(options.hasNext()) {
               FilterOptions option = (FilterOptions)options.next();
               boolean selected;
               if (StringsKt.equals(option.getTitle(), ((Chip) checkedView).getText().toString(), true)) {
                  selected = true;
               } else {
                  selected = false;
               }

               option.setSelected(selected);
            }
         }
      }

   }
}
