/*
 * Handles the result of an interstitial ad load for AdManager. On success it stores the ad and its
 * load time in interBean. On failure it stores nothing. Either way it clears interLoading, then
 * notifies interCallback with onAdReady or onUnavailable.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.lanrodor.qrcat.catutils.bean.CatAdmobInterBean

class InterstitialLoadCallback : InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        super.onAdLoaded(interstitialAd)
        try {
            AdManager.interBean = CatAdmobInterBean().apply {
                catInterAd = interstitialAd
                catInterAdSaveStp = System.currentTimeMillis()
            }
        } finally {
            // Because this runs in finally, interLoading is cleared even if creating the bean
            // throws, though onAdReady is then skipped.
            AdManager.interLoading=false
        }

        AdManager.interCallback?.onAdReady()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        AdManager.interLoading = false

        AdManager.interCallback?.onUnavailable()

    }
}
