/*
 * Runnable that marks the splash activity as having navigated, then starts MainActivity from it.
 * The flag is set first, so it is already true when the start call is made.
 */
package app.observer;

import android.content.Intent;

import com.meldalio.imagedownloader.activity.MainActivity;
import com.meldalio.imagedownloader.activity.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SplashNavigator implements Runnable {

    public final SplashActivity splashActivity;

    public SplashNavigator(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        splashActivity.hasNavigated = true;
        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
    }
}
