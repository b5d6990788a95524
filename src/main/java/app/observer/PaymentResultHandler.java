/*
 * Billing purchases-updated callback for FragmentContainerActivity. Response code 0 (OK) stores
 * the purchase list on the activity. Code 1 (user cancelled) shows a long toast. Every other code
 * is only logged with its number.
 */
package app.observer;

import android.util.Log;
import android.widget.Toast;

import com.meldalio.imagedownloader.activity.FragmentContainerActivity;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

public final class PaymentResultHandler implements PurchasesUpdatedListener {
    public final FragmentContainerActivity activity;

    public PaymentResultHandler(FragmentContainerActivity fragmentContainerActivity) {
        this.activity = fragmentContainerActivity;
    }

    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        FragmentContainerActivity fragmentContainerActivity = this.activity;
        int flag = FragmentContainerActivity.FLAG_NONE;
        Intrinsics.checkNotNullParameter(fragmentContainerActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "result");
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0) {
            // The activity's purchases field is replaced with whatever the callback supplies,
            // which the billing library allows to be null.
            fragmentContainerActivity.purchases = list;
        } else if (responseCode == 1) {
            Intrinsics.checkNotNullParameter(fragmentContainerActivity, "context");
            Intrinsics.checkNotNullParameter("You have canceled the payment.", "message");
            // A duration of 1 is Toast.LENGTH_LONG.
            Toast.makeText(fragmentContainerActivity, "You have canceled the payment.", 1).show();
        } else {
            // For example, code 7 logs "Error Message : 7" under the activity's prefixTag.
            Log.d(fragmentContainerActivity.prefixTag, Intrinsics.stringPlus("Error Message : ", Integer.valueOf(responseCode)));
        }
    }
}
