package app.filter;

import app.base.BaseActivity;

import com.meldalio.imagedownloader.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Action of the saved pictures' empty states: 0 (Grant) asks for the storage permission, 1 (Search)
 * opens search with an empty query, like SearchHistoryEmptyAction.
 */
public final class SavedImagesEmptyAction implements Function0<Unit> {
   public final int code;
   public final SelectionFragment fragment;

   public SavedImagesEmptyAction(int code, SelectionFragment fragment) {
      this.code = code;
      this.fragment = fragment;
   }

   @Override
   public Unit invoke() {
      if (code == 0) {
         ((BaseActivity) fragment.requireActivity()).requestStoragePermission();
      } else {
         MainActivity activity = (MainActivity) fragment.requireActivity();
         activity.selectedTab = 6;
         activity.startSearch("");
      }
      return Unit.INSTANCE;
   }
}
