/*
 * Builds an info page entirely in code: an icon, a centred title and an HTML-formatted body, in a
 * vertical layout wrapped in a scroll view. One integer chooses the page. setArgument stores it in
 * the arguments bundle before the fragment is shown, onCreate copies it into viewToShow, and
 * onCreateView picks the title and body strings from it. onCreate therefore needs an arguments
 * bundle, or it throws.
 */
package app.filter;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.meldalio.imagedownloader.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;

public final class AboutFragment extends Fragment {
    /**
     * Bundle key shared by setArgument and onCreate; it is an instance field set in the
     * constructor, so both read the same value.
     */
    public final String argumentKey;
    /**
     * Page selector: 0, 1 and 2 choose matching title and body pairs; any other number falls
     * through to the last branch of each choice.
     */
    public int viewToShow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        // A missing key reads as 0, the open-source libraries page.
        Integer integer = bundle != null ? bundle.getInt(this.argumentKey, 0) : null;
        // Throws when the fragment has no arguments bundle at all, so a fragment never passed
        // through setArgument fails here.
        Intrinsics.checkNotNull(integer);
        this.viewToShow = integer.intValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // A null container throws here, so the view can only be built when it is placed into a
        // parent.
        Intrinsics.checkNotNull(viewGroup);
        ScrollView scrollView = new ScrollView(viewGroup.getContext());
        LinearLayout linearLayout = new LinearLayout(scrollView.getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // setMargins takes pixels, not dp.
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        containerParams.setMargins(16, 16, 16, 0);
        linearLayout.setLayoutParams(containerParams);
        AppCompatImageView iconView = new AppCompatImageView(viewGroup.getContext(), null);
        iconView.setImageResource(R.mipmap.ic_launcher);
        linearLayout.addView(iconView);
        AppCompatTextView titleView = new AppCompatTextView(viewGroup.getContext(), null);
        TextViewCompat.setTextAppearance(titleView, R.style.Title_Style);
        // Example: 1 gives the privacy policy title, while 2, 3 or -1 all give the disclaimer
        // title.
        String title = this.getString(this.viewToShow == 0 ? R.string.app_version : this.viewToShow == 1 ? R.string.privacy_policy : R.string.disclaimer);
        Intrinsics.checkNotNullExpressionValue(title, "if (viewToShow == 0)\n   \u2026ring(R.string.disclaimer)");
        titleView.setText(title);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(10, 60, 10, 10);
        titleView.setLayoutParams(titleParams);
        titleView.setGravity(Gravity.CENTER);
        linearLayout.addView(titleView);

        AppCompatTextView contentView = new AppCompatTextView(viewGroup.getContext(), null);
        TextViewCompat.setTextAppearance(contentView, R.style.SubTitle_Style);
        // Values other than 0, 1 and 2 get a fixed version-name literal, so 3 shows the disclaimer
        // title over a version line.
        String content = this.viewToShow == 0 ? this.getString(R.string.about_app_list)
                : this.viewToShow == 1 ? this.getString(R.string.privacy_policy_content)
                : this.viewToShow == 2 ? this.getString(R.string.disclaimer_text_list)
                : "Version Name:  2.0.2";
        Intrinsics.checkNotNullExpressionValue(content, "when (viewToShow) {\n    \u2026.VERSION_NAME}\"\n        }");
        // The body is parsed as HTML; the two-argument form exists only from API 24, so older
        // devices use the one-argument form.
        contentView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(content));
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.setMargins(30, 100, 10, 0);
        contentView.setLayoutParams(contentParams);
        // These calls come after the style is applied, so they override its colour and size.
        contentView.setTextColor(Color.BLACK);
        contentView.setTextSize(16.0f);
        contentView.setGravity(Gravity.CENTER);
        linearLayout.addView(contentView);
        scrollView.addView(linearLayout);
        return scrollView;
    }

    public AboutFragment() {
        super();
        this.argumentKey = "argument_for_view";
    }

    // Stores the page number under argumentKey, for onCreate to read.
    public final Fragment setArgument(int viewToShow) {
        Bundle bundle = new Bundle();
        bundle.putInt(this.argumentKey, viewToShow);
        this.setArguments(bundle);
        // Replaces any earlier arguments; returning this lets a caller write new
        // AboutFragment().setArgument(1) in one expression.
        return this;
    }
}
