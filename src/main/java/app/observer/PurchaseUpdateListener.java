package app.observer;

import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.meldalio.imagedownloader.activity.MainActivity;

import java.util.List;
import java.util.concurrent.Future;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class PurchaseUpdateListener implements PurchasesResponseListener {
    public final MainActivity activity;

    public PurchaseUpdateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Ad removal turns on only for a success code and a non-empty list whose first purchase counts
     * as purchased; any other input turns it off.
     */
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        MainActivity mainActivity = this.activity;
        int flag = MainActivity.FLAG_NONE;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "result");
        Intrinsics.checkNotNullParameter(list, "purchasesResponse");
        // purchaseState 4 maps to 2 and fails. Any other value, or a missing field (default 1),
        // maps to 1 and passes. Only the first purchase is checked.
        if (billingResult.getResponseCode() == 0 && !list.isEmpty() && ((Purchase) list.get(0)).getPurchaseState() == 1) {
            mainActivity.updateAdRemovalStatus(true);
            // A missing acknowledged field counts as true, so acknowledgement runs only when the
            // field is explicitly false.
            if (!((Purchase) list.get(0)).isAcknowledged()) {
                // Takes token first and falls back to purchaseToken.
                String optString = ((Purchase) list.get(0)).getPurchaseToken();
                if (optString == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(optString).build();
                Intrinsics.checkNotNullExpressionValue(acknowledgeParams, "newBuilder()\n           \u2026                 .build()");
                BillingClient client = mainActivity.getBillingClient();
                BillingSetupListener listener = new BillingSetupListener(mainActivity);
                // Acknowledge the purchase through the billing client
                // A client that is not ready, an empty token, or k being unset each go straight to
                // the listener with a fixed result.
                    // A non-null Future returns here without calling the listener. Only a null
                    // Future goes on to report billingClient.e().
                client.acknowledgePurchase(acknowledgeParams, listener);
            }
        } else {
            mainActivity.updateAdRemovalStatus(false);
        }
    }
}
