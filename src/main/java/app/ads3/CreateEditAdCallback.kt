package app.ads3

import android.view.View
import app.ads.AdManager
import app.camera.CameraTask
import com.lanrodor.qrcat.catactivity.CatCreateEditActivity

class CreateEditAdCallback(private val activity: CatCreateEditActivity) : AdManager.NativeAdCallback {
    override fun onAdLoaded() {
        AdManager.getUsableNativeBean()?.let { bean ->
            if (bean.catNativeAd != null && bean.checkCatchCanUseNativeAd()) {
                activity.nativeAdViewLazy.value.visibility = View.VISIBLE
                AdManager.populateNativeAdView(
                    37,
                    activity.nativeAdViewLazy.value,
                    bean.catNativeAd!!
                )
                // Flag the bean's ad as used once it is in this view.
                bean.catNativeAdUse = true
            }
        }
    }

    override fun onAdFailedToLoad() {
        AdManager.nativeCallback = null
    }

    override fun onAdImpression() {
    }

    override fun onAdUnavailable() {
        // Drop the callback before scheduling the follow-up task 1.5 s later.
        AdManager.nativeCallback = null
        AdManager.interHandler.postDelayed(
            CameraTask(3),
            1500L
        )
    }
}
