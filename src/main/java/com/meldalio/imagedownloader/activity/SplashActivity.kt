package com.meldalio.imagedownloader.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.observer.SplashNavigator
import com.meldalio.imagedownloader.R

/**
 * Launcher screen: shows the splash layout, then SplashNavigator opens MainActivity after a short
 * delay. The splash finishes once it has navigated.
 */
class SplashActivity : AppCompatActivity() {

    @JvmField
    var hasNavigated = false
    private val handler = Handler(Looper.getMainLooper())
    private val navigator = SplashNavigator(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        handler.postDelayed(navigator, SPLASH_DELAY)
    }

    override fun onStop() {
        super.onStop()
        if (hasNavigated) finish()
    }

    override fun onDestroy() {
        handler.removeCallbacks(navigator)
        super.onDestroy()
    }

    companion object {
        const val SPLASH_DELAY = 1000L
    }
}
