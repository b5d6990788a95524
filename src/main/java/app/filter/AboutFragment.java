package app.filter;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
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

/**
 * Builds one of several info pages in code: launcher icon, title, and HTML body. The int argument
 * picks the page.
 */
public final class AboutFragment extends Fragment {
    public final String argumentKey;
    public int viewToShow;

    @Override // h.o.b.m_2
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        // A missing key reads as 0, which shows the version page.
        Integer integer = bundle != null ? bundle.getInt(this.argumentKey, 0) : null;
        Intrinsics.checkNotNull(integer);
        this.viewToShow = integer.intValue();
    }

    @Override // h.o.b.m_2
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Intrinsics.checkNotNull(viewGroup);
        // Every view uses the container's context, so this needs a non-null container.
        ScrollView scrollView = new ScrollView(viewGroup.getContext());
        LinearLayout linearLayout = new LinearLayout(scrollView.getContext());
        linearLayout.setOrientation(1);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. setMargins takes pixels, not dp.
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(-1, -2);
        containerParams.setMargins(16, 16, 16, 0);
        linearLayout.setLayoutParams(containerParams);
        AppCompatImageView appCompatImageView = new AppCompatImageView(viewGroup.getContext(), null);
        appCompatImageView.setImageResource(R.mipmap.ic_launcher);
        linearLayout.addView(appCompatImageView);
        AppCompatTextView appCompatTextView2 = new AppCompatTextView(viewGroup.getContext(), null);
        TextViewCompat.setTextAppearance(appCompatTextView2, R.style.Title_Style);
        // 0 gives app_version, 1 gives privacy_policy, and any other value gives disclaimer.
        String title = this.getString(this.viewToShow == 0 ? R.string.app_version : this.viewToShow == 1 ? R.string.privacy_policy : R.string.disclaimer);
        Intrinsics.checkNotNullExpressionValue(title, "if (viewToShow == 0)\n   \u2026ring(R.string.disclaimer)");
        appCompatTextView2.setText(title);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(10, 60, 10, 10);
        appCompatTextView2.setLayoutParams(layoutParams);
        appCompatTextView2.setGravity(17);
        linearLayout.addView(appCompatTextView2);

        AppCompatTextView appCompatTextView3 = new AppCompatTextView(viewGroup.getContext(), null);
        TextViewCompat.setTextAppearance(appCompatTextView3, R.style.SubTitle_Style);
        // Values 0 to 2 load string resources. Any other value, for example 3, shows this fixed
        // version text under the disclaimer title.
        String content = this.viewToShow == 0 ? this.getString(R.string.about_app_list)
                : this.viewToShow == 1 ? this.getString(R.string.privacy_policy_content)
                : this.viewToShow == 2 ? this.getString(R.string.disclaimer_text_list)
                : "Version Name:  2.0.2";
        Intrinsics.checkNotNullExpressionValue(content, "when (viewToShow) {\n    \u2026.VERSION_NAME}\"\n        }");
        // The Html.fromHtml overload with flags exists only from API 24; older versions use the
        // one-argument form.
        appCompatTextView3.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(content, 63) : Html.fromHtml(content));
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams2.setMargins(30, 100, 10, 0);
        appCompatTextView3.setLayoutParams(layoutParams2);
        appCompatTextView3.setTextColor(-16777216);
        appCompatTextView3.setTextSize(16.0f);
        appCompatTextView3.setGravity(17);
        linearLayout.addView(appCompatTextView3);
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
        return this;
    }
}
