package app.observer;

import android.util.Log;
import android.widget.Toast;

import com.meldalio.imagedownloader.activity.FragmentContainerActivity;

import java.util.List;

public final class PaymentResultHandler {
    public final FragmentContainerActivity activity;

    public PaymentResultHandler(FragmentContainerActivity fragmentContainerActivity) {
        this.activity = fragmentContainerActivity;
    }

    /**
     * Code 0 stores the list as the activity's purchases. Code 1 shows a cancel toast. Any other
     * code is only logged, and purchases stay unchanged.
     */
    public final void handleResult(i.a.a.a.f billingResult, List list) {
        FragmentContainerActivity fragmentContainerActivity = this.activity;
        int flag = FragmentContainerActivity.FLAG_NONE;
        j.o.c.j_2.e(fragmentContainerActivity, "this$0");
        j.o.c.j_2.e(billingResult, "result");
        int responseCode = billingResult.a;
        if (responseCode == 0) {
            fragmentContainerActivity.purchases = list;
        } else if (responseCode == 1) {
            j.o.c.j_2.e(fragmentContainerActivity, "context");
            j.o.c.j_2.e("You have canceled the payment.", "message");
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(fragmentContainerActivity, "You have canceled the payment.", 1).show();
        } else {
            Log.d(fragmentContainerActivity.logTag, j.o.c.j_2.j("Error Message : ", Integer.valueOf(responseCode)));
        }
    }
}
