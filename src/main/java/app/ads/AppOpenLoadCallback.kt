/*
 * Handles the result of an app-open ad load for AdManager. On success it stores the ad and its
 * load time in splashBean, clears appOpenLoading, then calls onAdReady. On failure it clears the
 * flag and calls onUnavailable.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.lanrodor.qrcat.catutils.bean.CatAdmobSplashBean

class AppOpenLoadCallback : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        super.onAdLoaded(appOpenAd)
        try {
            AdManager.splashBean = CatAdmobSplashBean().apply {
                catSplashAd = appOpenAd
                catSplashAdSaveStp = System.currentTimeMillis()
            }
        } finally {
            // Clearing the flag in finally means it is reset even when building the bean throws.
            AdManager.appOpenLoading = false
        }
        AdManager.appOpenCallback?.onAdReady()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        AdManager.appOpenLoading = false
        AdManager.appOpenCallback?.onUnavailable()
    }
}
