/*
 * Picks which splash-time ad to show or load, based on activity.adsEnabled and whether a usable
 * splash or interstitial ad is already cached. Each branch posts a SplashStartRunnable with its
 * own code (0 to 3) and delay. A native ad load starts at the end on every path.
 */
package app.ads3

import app.ads.AdManager
import com.lanrodor.qrcat.catactivity.CatSplashActivity

suspend fun catchAdInitCoroutine(activity: CatSplashActivity) {
    if (activity.adsEnabled) {
        // A cached ad needs no load, so only the short delay runs before the runnable starts.
        if (AdManager.getUsableSplashBean() != null) {
            activity.binding.root.postDelayed(
                SplashStartRunnable(
                    activity,
                    0
                ), activity.adDelayMs.toLong()
            )
        } else {
            AdManager.loadSplashAd(
                activity,
                splashAdId = 34,
                             SplashAdTimer(System.currentTimeMillis(),activity)
            )
            // This runnable fires after timeoutMs even if loadSplashAd never calls back, so the
            // splash cannot stall.
            activity.binding.root.postDelayed(
                SplashStartRunnable(
                    activity,
                    1
                ), activity.timeoutMs
            )
        }
    } else {
        if (AdManager.getUsableInterBean() != null) {
            activity.binding.root.postDelayed(
                SplashStartRunnable(
                    activity,
                    2
                ), activity.retryDelayMs.toLong()
            )
        } else {
            AdManager.loadInterAd(
                activity,
                interAdId = 33,
                                 SplashTimer(System.currentTimeMillis(),activity)
            )
            // This is the same timeout fallback as the splash branch, for the interstitial load.
            activity.binding.root.postDelayed(
                SplashStartRunnable(
                    activity,
                    3
                ), activity.timeoutMs
            )
        }
    }
    AdManager.loadNativeAd(nativeAdId = 35 , null)
}
