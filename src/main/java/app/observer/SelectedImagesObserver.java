package app.observer;

import com.meldalio.imagedownloader.activity.MainActivity;
import com.meldalio.imagedownloader.model.SearchImageResponse;

import androidx.lifecycle.Observer;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.view.ActionMode;
import kotlin.collections.CollectionsKt;

public final class SelectedImagesObserver implements Observer {
    public final MainActivity activity;

    public SelectedImagesObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object o) {
        List selectedImages = (List) o;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullExpressionValue(selectedImages, "data");
        // The count title changes only for a non-empty list whose first element is selected.
        // Action mode opens for any non-empty list and closes on an empty one.
        if (!selectedImages.isEmpty() && ((SearchImageResponse) CollectionsKt.first(selectedImages)).isSelected()) {
            ActionMode actionMode = activity.getActionMode();
            if (actionMode != null) {
                actionMode.setTitle(selectedImages.size() + " Selected");
            }
        }
        activity.toggleActionMode(!selectedImages.isEmpty());
    }
}
