package app.observer;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.meldalio.imagedownloader.activity.MainActivity;

import java.util.List;
import java.util.concurrent.Future;

import org.json.JSONObject;

public final class PurchaseUpdateListener {
    public final MainActivity activity;

    public PurchaseUpdateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Ad removal turns on only for a success code and a non-empty list whose first purchase counts
     * as purchased; any other input turns it off.
     */
    public final void handlePurchases(i.a.a.a.f billingResult, List list) {
        MainActivity mainActivity = this.activity;
        int flag = MainActivity.FLAG_NONE;
        j.o.c.j_2.e(mainActivity, "this$0");
        j.o.c.j_2.e(billingResult, "result");
        j.o.c.j_2.e(list, "purchasesResponse");
        // purchaseState 4 maps to 2 and fails. Any other value, or a missing field (default 1),
        // maps to 1 and passes. Only the first purchase is checked.
        if (billingResult.a == 0 && !list.isEmpty() && (((Purchase) list.get(0)).c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
            mainActivity.updateAdRemovalStatus(true);
            // A missing acknowledged field counts as true, so acknowledgement runs only when the
            // field is explicitly false.
            if (!((Purchase) list.get(0)).c.optBoolean("acknowledged", true)) {
                JSONObject jSONObject = ((Purchase) list.get(0)).c;
                // Takes token first and falls back to purchaseToken.
                String optString = jSONObject.optString("token", jSONObject.optString("purchaseToken"));
                if (optString == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                i.a.a.a.a acknowledgeParams = new i.a.a.a.a();
                acknowledgeParams.a = optString;
                j.o.c.j_2.d(acknowledgeParams, "newBuilder()\n           \u2026                 .build()");
                i.a.a.a.b client = mainActivity.getBillingClient();
                BillingSetupListener listener = new BillingSetupListener(mainActivity);
                // Acknowledge the purchase through the billing client
                i.a.a.a.c billingClient = (i.a.a.a.c) client;
                i.a.a.a.f acknowledgeResult;
                // A client that is not ready, an empty token, or k being unset each go straight to
                // the listener with a fixed result.
                if (!billingClient.b()) {
                    acknowledgeResult = i.a.a.a.m_2.l;
                } else if (TextUtils.isEmpty(acknowledgeParams.a)) {
                    i.e.b.a.g.g.a.f("BillingClient", "Please provide a valid purchase token.");
                    acknowledgeResult = i.a.a.a.m_2.i;
                } else if (!billingClient.k) {
                    acknowledgeResult = i.a.a.a.m_2.b;
                } else {
                    // A non-null Future returns here without calling the listener. Only a null
                    // Future goes on to report billingClient.e().
                    if ((Future) billingClient.f(new i.a.a.a.r(billingClient, acknowledgeParams, listener), 30000L, new i.a.a.a.q(listener), billingClient.c()) != null) {
                        return;
                    }
                    acknowledgeResult = billingClient.e();
                }
                listener.handleBillingSetup(acknowledgeResult);
            }
        } else {
            mainActivity.updateAdRemovalStatus(false);
        }
    }
}
