/*
 * Back button handler that forwards clicks to the activity's OnBackPressedDispatcher.
 */
package app.observer;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.meldalio.imagedownloader.activity.FragmentContainerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentContainerBackClick implements View.OnClickListener {
    public final FragmentContainerActivity activity;

    public FragmentContainerBackClick(FragmentContainerActivity fragmentContainerActivity) {
        this.activity = fragmentContainerActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Going through the dispatcher lets any registered back callbacks run before the default
        // back behaviour.
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
