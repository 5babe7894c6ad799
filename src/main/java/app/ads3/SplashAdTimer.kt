/*
 * Paces the splash screen around a splash ad request started at startTime. When no ad is
 * available, SplashStartRunnable(6) runs after the full adDelayMs. When an ad arrives early,
 * SplashStartRunnable(7) waits out the remainder. Otherwise the ad is shown at once.
 */
package app.ads3

import app.ads.AdManager
import com.lanrodor.qrcat.catactivity.CatSplashActivity
import kotlin.math.abs

class SplashAdTimer(
    val startTime: Long,
    val activity: CatSplashActivity
) : AdManager.SplashAdCallback {
    override fun onUnavailable() {
        activity.adDelayMs.let { delay ->
            activity.binding.root.postDelayed(
                SplashStartRunnable(
                    activity,
                    6,
                ), delay
            )
        }
    }

    override fun onAdReady() {
        // abs keeps elapsed non-negative even if the clock reads earlier than startTime.
        val elapsed = abs(System.currentTimeMillis() - startTime)
        // If ready before adDelayMs has passed, the restart waits out the remainder. For
        // example, 2000 ms with 500 ms elapsed waits 1500 ms.
        if (elapsed < activity.adDelayMs) {
            activity.adDelayMs.let { delayTo ->
                activity.binding.root.postDelayed(
                    SplashStartRunnable(
                        activity,
                        7,
                    ), abs(delayTo - elapsed)
                )
            }
        } else {
            // Reached when elapsed is equal to or past adDelayMs.
            activity.showSplashAd()
        }
    }
}
