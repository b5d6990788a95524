/*
 * Checks the app's entry path under Robolectric. The manifest's launch intent names
 * SplashActivity, the splash starts MainActivity once its delay has passed on the main looper, and
 * MainActivity then holds a SearchHistoryFragment.
 */
package com.meldalio.imagedownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.meldalio.imagedownloader.activity.MainActivity;
import com.meldalio.imagedownloader.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;


import app.filter.SearchHistoryFragment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        // AppRule is a Kotlin object, so Java reaches start through INSTANCE.
        AppRule.INSTANCE.start();
    }

    /** The launcher activity the manifest names shows the splash, then opens MainActivity. */
    @Test
    public void launcherArrivesAtMainActivity() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // Moving the looper clock by exactly SPLASH_DELAY fires the delayed navigator. Without it,
        // no activity would have been started yet.
        ShadowLooper.idleMainLooper(SplashActivity.SPLASH_DELAY, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The intent the splash sent is passed to MainActivity, so it starts as it would when
        // launched from the splash.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs the pending posts so the fragment transaction has committed before the lookup by
        // tag.
        ShadowLooper.idleMainLooper();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(SearchHistoryFragment.class.getCanonicalName()));
    }
}
