package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.meldalio.imagedownloader.R;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DialogHelper extends DialogFragment {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Shows a dialog built from custom_dialog. The activity and both callbacks must be non-null.
     * Any null text or image leaves the layout's default in place.
     */
    public final void showDialog(Activity activity, String title, String description, String positiveText, String negativeText, Integer imageResid,
                                 kotlin.jvm.functions.Function0<Unit> positiveButton, kotlin.jvm.functions.Function0<Unit> negativeButton) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(positiveButton, "positiveButton");
        Intrinsics.checkNotNullParameter(negativeButton, "negativeButton");

        Dialog dialog = new Dialog(activity, R.style.MyAlertDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps cannot close the dialog, so each button's listener must
        // dismiss it.
        dialog.setCancelable(false);

        // The layout is inflated without a parent. setContentView below attaches it to the dialog.
        View root = LayoutInflater.from(activity).inflate(R.layout.custom_dialog, null, false);

        // Each required view is looked up in turn; the id of the first missing one is reported below
        int missingId = R.id.dialog_description;
        TextView dialogDescription = (AppCompatTextView) root.findViewById(R.id.dialog_description);
        if (dialogDescription != null) {
            missingId = R.id.dialog_img_view;
            AppCompatImageView dialogImgView = (AppCompatImageView) root.findViewById(R.id.dialog_img_view);
            if (dialogImgView != null) {
                missingId = R.id.dialog_title;
                TextView dialogTitle = (AppCompatTextView) root.findViewById(R.id.dialog_title);
                if (dialogTitle != null) {
                    missingId = R.id.negative_button;
                    TextView negativeView = (AppCompatTextView) root.findViewById(R.id.negative_button);
                    if (negativeView != null) {
                        missingId = R.id.positive_button;
                        Button positiveView = (AppCompatButton) root.findViewById(R.id.positive_button);
                        if (positiveView != null) {
                            // The root of custom_dialog must be a CardView, or this cast throws
                            // ClassCastException.
                            dialog.setContentView((CardView) root);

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
                            if (imageResid != null) {
                                dialogImgView.setImageResource(imageResid);
                            }

                            // Both listeners hold the same dialog, so whichever button is tapped
                            // first closes it.
                            positiveView.setOnClickListener(new PositiveClickListener(positiveButton, dialog));
                            negativeView.setOnClickListener(new NegativeClickListener(negativeButton, dialog));

                            dialog.show();
                            return;
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. missingId holds that view's id. For
        // example, if the description and image were found but the title was not, it names
        // dialog_title.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
