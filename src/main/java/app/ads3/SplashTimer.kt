/*
 * Paces the splash screen around an interstitial request started at startTime. When no ad is
 * available, SplashStartRunnable(4) runs after adDelayMs. When an ad arrives before retryDelayMs,
 * SplashStartRunnable(5) waits out the remainder. Otherwise showSplashAd runs immediately.
 */
package app.ads3

import app.ads.AdManager
import com.lanrodor.qrcat.catactivity.CatSplashActivity
import kotlin.math.abs

class SplashTimer(
    val startTime: Long,
    val activity: CatSplashActivity
) : AdManager.InterAdCallback {
    override fun onUnavailable() {
        // This path waits the full adDelayMs, not retryDelayMs.
        activity.adDelayMs.let { delay ->
            activity.binding.root.postDelayed(
                SplashStartRunnable(
                    activity,
                    4,
                ), delay
            )
        }
    }

    override fun onAdReady() {
        val elapsed = abs(System.currentTimeMillis() - startTime)
        // If ready early, the restart waits out the remainder of retryDelayMs. For example, 3000
        // ms with 1200 ms elapsed posts after 1800 ms.
        if (elapsed < activity.retryDelayMs) {
            activity.retryDelayMs.let { delayTo ->
                activity.binding.root.postDelayed(
                    SplashStartRunnable(
                        activity,
                        5,
                    ), abs(delayTo - elapsed)
                )
            }
        } else {
            activity.showSplashAd()
        }
    }

}
