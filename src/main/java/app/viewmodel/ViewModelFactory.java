/*
 * Supplies SearchedImagesViewModel instances to ViewModelProvider. Each is built with a new
 * ImageRepository over the stored ApiService and Context, plus the same Context. A request for any
 * type that SearchedImagesViewModel can't be assigned to throws IllegalArgumentException.
 */
package app.viewmodel;

import android.content.Context;

import app.imagesearch.ImageRepository;
import app.network.ApiService;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final ApiService apiHelper;
    public final Context context;

    public ViewModelFactory(ApiService apiHelper, Context context) {
        Intrinsics.checkNotNullParameter(apiHelper, "apiHelper");
        Intrinsics.checkNotNullParameter(context, "context");
        this.apiHelper = apiHelper;
        this.context = context;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // This also matches supertypes such as ViewModel itself. Any unrelated class throws.
        if (modelClass.isAssignableFrom(SearchedImagesViewModel.class)) {
            // Each call builds its own repository, so view models from separate calls never share
            // one.
            return (T) new SearchedImagesViewModel(new ImageRepository(apiHelper, context), context);
        }
        throw new IllegalArgumentException("Unknown class name");
    }
}
