/*
 * Builds and shows a modal, untitled dialog from the custom_dialog layout. Title, description,
 * button labels and image are set only for arguments that are non-null, so the layout's own values
 * stay for the rest. Each button gets a listener that runs the caller's callback and then
 * dismisses the dialog. The five views are looked up in a fixed order before any content is set.
 * If one is absent, the dialog is never shown and a NullPointerException naming the first missing
 * id is thrown.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.meldalio.imagedownloader.R;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DialogHelper extends DialogFragment {
    public static final int DEFAULT_FLAG = 0;

    public final void showDialog(Activity activity, String title, String description, String positiveText, String negativeText, Integer imageResId,
                                 kotlin.jvm.functions.Function0<Unit> positiveButton, kotlin.jvm.functions.Function0<Unit> negativeButton) {
        // Only the activity and the two callbacks must be non-null; the text and image arguments
        // may each be null.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(positiveButton, "positiveButton");
        Intrinsics.checkNotNullParameter(negativeButton, "negativeButton");

        Dialog dialog = new Dialog(activity, R.style.MyAlertDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A back press or outside tap won't close it, so the two buttons are the only way out, and
        // both dismiss.
        dialog.setCancelable(false);

        // Inflated with no parent and not attached, so the view is added to the dialog only by
        // setContentView below.
        View root = LayoutInflater.from(activity).inflate(R.layout.custom_dialog, null, false);

        // Each required view is looked up in turn; the id of the first missing one is reported below
        int missingId = R.id.dialog_description;
        TextView dialogDescription = root.findViewById(R.id.dialog_description);
        if (dialogDescription != null) {
            missingId = R.id.dialog_img_view;
            AppCompatImageView dialogImgView = root.findViewById(R.id.dialog_img_view);
            if (dialogImgView != null) {
                missingId = R.id.dialog_title;
                TextView dialogTitle = root.findViewById(R.id.dialog_title);
                if (dialogTitle != null) {
                    missingId = R.id.negative_button;
                    TextView negativeView = root.findViewById(R.id.negative_button);
                    if (negativeView != null) {
                        missingId = R.id.positive_button;
                        Button positiveView = root.findViewById(R.id.positive_button);
                        if (positiveView != null) {
                            // Reached only once all five views were found.
                            dialog.setContentView(root);

                            if (title != null) {
                                dialogTitle.setText(title);
                            }
                            if (description != null) {
                                dialogDescription.setText(description);
                            }
                            if (positiveText != null) {
                                positiveView.setText(positiveText);
                            }
                            if (negativeText != null) {
                                negativeView.setText(negativeText);
                            }
                            if (imageResId != null) {
                                dialogImgView.setImageResource(imageResId);
                            }

                            positiveView.setOnClickListener(new PositiveClickListener(positiveButton, dialog));
                            negativeView.setOnClickListener(new NegativeClickListener(negativeButton, dialog));

                            dialog.show();
                            return;
                        }
                    }
                }
            }
        }
        // For example, if dialog_description and dialog_img_view exist but dialog_title does not,
        // missingId still holds R.id.dialog_title here, so the message names that resource.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
