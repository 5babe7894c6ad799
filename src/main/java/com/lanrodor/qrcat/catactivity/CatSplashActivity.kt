package com.lanrodor.qrcat.catactivity

import databinding.CatSplashBinding
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.ads.AdManager
import app.ads.AppOpenAdCallback
import app.ads3.NavigateHomeAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import config.AppConfig
import app.adevents.AdCloseReason
import app.ads3.catchAdInfoCoroutine
import app.ads3.catchAdInitCoroutine
import com.lanrodor.qrcat.R

/**
 * Splash screen Activity.
 * Shows an App Open Ad when ads are enabled, otherwise opens the home screen.
 */
class CatSplashActivity : AppCompatActivity() {

    /**
     * Static members must be placed in a companion object in Kotlin.
     */
    companion object {
        /**
         * Method to launch all required background initializations.
         */
        fun launchSplash(activity: CatSplashActivity) {

            // Start a coroutine tied to the Activity lifecycle
            activity.lifecycleScope.launch(Dispatchers.Default) {

                // Initialize ad system
                catchAdInitCoroutine(activity)
            }
        }
    }

    // Binding for the splash layout
    val binding: CatSplashBinding by lazy {
        // Both image children must exist, but only the ConstraintLayout root is handed to the
        // binding.
        val view = layoutInflater.inflate(R.layout.catch_layout_splash, null, false)
        // Every required child is checked in turn; the first missing one is reported
        var id = R.id.catch_splash_icon
        if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
            id = R.id.catch_splash_text_sub
            if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                return@lazy CatSplashBinding(view as ConstraintLayout)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    // Prevents multiple navigations or duplicate ad callbacks
    private var navigationStarted = false

    var adsEnabled = false

    // --- Timing settings ---
    val timeoutMs = 10_000L
    val adDelayMs = 2_000L
    val retryDelayMs = 2_000L


// Show the Open Ad, or go straight to the home screen when ads are off
    fun showSplashAd() {
        // This guard runs before any ad or navigation work, so repeat calls do nothing; this class
        // never clears the flag.
        if (navigationStarted) return
        navigationStarted = true

        if (adsEnabled) {

            // Called with the reason the ad flow ended
            val firstLaunchAction = NavigateHomeAction(this)

            // Every exit from the ad branch calls firstLaunchAction with a reason (Bg, Limit,
            // NoCache or Exception), or hands it to the ad callback.
            try {
                // 1. Check restriction flag
                if (AppConfig.isRestricted) {
                    firstLaunchAction(AdCloseReason.Bg)
                    return
                }

                // 2. Check Daily Limit
                if (!AdManager.canShowToday(34)) {
                    firstLaunchAction(AdCloseReason.Limit)
                    return
                }

                // 3. Get cached ad
                val appOpenBean = AdManager.getUsableSplashBean()
                val appOpenAd = appOpenBean?.catSplashAd

                // The callback is attached before show so the ad's end events reach
                // firstLaunchAction; when there is no ad, ?. skips the assignment.
                appOpenAd?.fullScreenContentCallback = AppOpenAdCallback(
                    appOpenBean,
                    appOpenAd,
                    this,
                    firstLaunchAction
                )

                if (appOpenAd != null) {
                    appOpenAd.show(this)
                } else {
                    // The reload with placement 34 is requested only after navigation has already
                    // been triggered.
                    firstLaunchAction(AdCloseReason.NoCache)
                    AdManager.loadSplashAd(this, 34, null)
                }

            } catch (e: Exception) {
                firstLaunchAction(AdCloseReason.Exception)
            }

        } else {
            // Home is started before the interstitial step, and finish comes last so this screen
            // is not left on the back stack.
            startActivity(Intent(this, CatHomeActivity::class.java))

            recordFirstLaunch()

            finish()
        }
    }

    fun recordFirstLaunch() {

        // Check if we can show the gap ad (Frequency control)
        val canShowAd = AdManager.isInterAdAllowed()
        // Only a true result shows the ad; any other result requests a load with the same
        // placement 33.
        if (canShowAd == true) {
            // If we CAN show ad -> Show it
            AdManager.showInterAd(
                this,
                33,
                force = false
            )
        } else {
            // Otherwise load one for later
            AdManager.loadInterAd(this, 33, null)
        }
    }

    /**
     * Back button is disabled on splash screen.
     */
    override fun onBackPressed() {}

    /**
     * onCreate lifecycle method.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate UI
        setContentView(binding.root)

        // Fetch the ad config in a background coroutine; every path ends in launchSplash
        lifecycleScope.launch(Dispatchers.IO) {

            /**
             * Start splash logic
             */
            catchAdInfoCoroutine(this@CatSplashActivity)
        }
    }
}
