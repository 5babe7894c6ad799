/*
 * Handles native-ad events for the history result screen. An impression or a failed load clears
 * AdManager.nativeCallback. When an ad is ready, the callback fills the screen's nativeAdView
 * through placement 98.
 */
package app.ads3

import android.view.View
import app.ads.AdManager
import app.adtasks.DelayedAdTask
import com.lanrodor.qrcat.catactivity.CatHisResultActivity

class HisResultAdCallback(
    val activity : CatHisResultActivity
) : AdManager.NativeAdCallback{
    /**
     * Detaches this callback, then posts DelayedAdTask(5) on the main handler 1.5 s later.
     */
    override fun onImpression() {
        // Cleared first so later native events skip this screen; DelayedAdTask(5) maps to
        // placement 98, the same one this callback fills.
        AdManager.nativeCallback = null
        AdManager.mainHandler.postDelayed(DelayedAdTask(5), 1500)
    }

    override fun onClicked() {
    }

    override fun onFailedToLoad() {
        AdManager.nativeCallback = null
    }

    /**
     * The ad is shown only if a bean exists, holds an ad and passes checkCatchCanUseNativeAd.
     */
    override fun onAdReady() {
        val usableNative = AdManager.getUsableNativeBean()
        if (usableNative != null) {
            if(usableNative.catNativeAd != null){
                if(usableNative.checkCatchCanUseNativeAd()){
                    // nativeAdView is forced non-null, so the activity must have set it before an
                    // ad is ready.
                    activity.nativeAdView!!.visibility = View.VISIBLE
                    AdManager.populateNativeAdView(98, activity.nativeAdView!!, usableNative.catNativeAd!!)
                    usableNative.catNativeAdUse = true
                }
            }
        }
    }
}
