/*
 * Click handler for the dialog's positive button. It runs the stored callback first and only then
 * dismisses its dialog, so if the callback throws, the dialog stays open.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PositiveClickListener implements View.OnClickListener {
    public final Function0 positiveButton;
    public final Dialog dialog;

    public PositiveClickListener(Function0 positiveButton, Dialog dialog) {
        this.positiveButton = positiveButton;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(positiveButton, "$positiveButton");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        positiveButton.invoke();
        dialog.dismiss();
    }
}
