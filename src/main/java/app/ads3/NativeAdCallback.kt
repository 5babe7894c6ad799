package app.ads3

import android.view.View
import app.ads.AdManager
import app.camera.ActionRunnable
import com.lanrodor.qrcat.catactivity.CatHisResultActivity

class NativeAdCallback(
    val activity : CatHisResultActivity
) : AdManager.NativeAdCallback{
    /**
     * Detaches this callback, then posts ActionRunnable(5) on the main handler 1.5 s later.
     */
    override fun onUnavailable() {
        AdManager.setNativeCallback(null)
        AdManager.mainHandler.postDelayed(ActionRunnable(5), 1500)
    }

    override fun onClicked() {
    }

    override fun onFailedToLoad() {
        AdManager.setNativeCallback(null)
    }

    /**
     * The ad is shown only if a bean exists, holds an ad and passes checkCatchCanUseNativeAd.
     */
    override fun onImpression() {
        val usableNative = AdManager.getUsableNativeBean()
        if (usableNative != null) {
            if(usableNative.catNativeAd != null){
                if(usableNative.checkCatchCanUseNativeAd()){
                    activity.catchHisResultNative.value.visibility = View.VISIBLE
                    AdManager.populateNativeAdView(98, activity.catchHisResultNative.value, usableNative.catNativeAd!!)
                    usableNative.catNativeAdUse = true
                }
            }
        }
    }
}
