/*
 * Receives native ad events for the home screen. When an ad is ready and passes the bean's check,
 * it reveals catchHomeNative, fills it, and sets catNativeAdUse. Impressions and load failures
 * both detach this callback from AdManager.
 */
package app.ads3

import android.view.View
import app.ads.AdManager
import app.adtasks.DelayedAdTask
import com.lanrodor.qrcat.catactivity.CatHomeActivity

class HomeNativeAdCallback(
    val activity: CatHomeActivity
) : AdManager.NativeAdCallback {
    override fun onImpression() {
        AdManager.nativeCallback = null
        // After an impression, a DelayedAdTask(6) is posted to run 1500 ms later.
        AdManager.mainHandler.postDelayed(DelayedAdTask(6), 1500L)
    }

    override fun onFailedToLoad() {
        AdManager.nativeCallback = null
    }

    override fun onAdReady() {
        AdManager.getUsableNativeBean()?.let { bean ->
            bean.catNativeAd?.let { nativeAd ->
                if (bean.checkCatchCanUseNativeAd()) {
                    activity.catchHomeNative.visibility = View.VISIBLE
                    AdManager.populateNativeAdView(
                        35,
                        activity.catchHomeNative,
                        nativeAd
                    )
                    bean.catNativeAdUse = true
                }
            }
        }

    }

    override fun onClicked() {

    }
}
