/*
 * Receives the result of a purchase acknowledgement and writes its response code and debug message
 * to the debug log under MainActivity's prefixTag. It changes no state and treats every response
 * code the same way, whatever the log text says.
 */
package app.observer;

import android.util.Log;

import app.base.BaseActivity;

import com.meldalio.imagedownloader.activity.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class BillingSetupListener implements AcknowledgePurchaseResponseListener {
    public final MainActivity activity;

    public BillingSetupListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        BaseActivity mainActivity = this.activity;
        int flag = MainActivity.FLAG_NONE;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Intrinsics.checkNotNullExpressionValue(debugMessage, "billingResult.debugMessage");
        // The code is logged but not acted on, so a failed acknowledgement leaves no trace beyond
        // this line.
        Log.d(mainActivity.prefixTag, "Billing setup successs " + responseCode + " and message " + debugMessage);
    }
}
