/*
 * Click handler for the dialog's negative button. It runs the stored callback first and only then
 * dismisses its dialog, so if the callback throws, the dialog stays open.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class NegativeClickListener implements View.OnClickListener {
    public final Function0 negativeButton;
    public final Dialog dialog;

    public NegativeClickListener(Function0 negativeButton, Dialog dialog) {
        this.negativeButton = negativeButton;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(negativeButton, "$negativeButton");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        negativeButton.invoke();
        dialog.dismiss();
    }
}
