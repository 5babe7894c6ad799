/*
 * Shows a ready native ad in the create/edit screen's center slot and marks its bean as used. A
 * load failure or an impression clears AdManager's shared native callback, and an impression also
 * posts DelayedAdTask(3) to the interstitial handler 1500 ms later.
 */
package app.ads3

import android.view.View
import app.ads.AdManager
import app.adtasks.DelayedAdTask
import com.lanrodor.qrcat.catactivity.CatCreateEditActivity

class CreateEditAdCallback(private val activity: CatCreateEditActivity) : AdManager.NativeAdCallback {
    override fun onAdReady() {
        AdManager.getUsableNativeBean()?.let { bean ->
            if (bean.catNativeAd != null && bean.checkCatchCanUseNativeAd()) {
                activity.centerAdView.visibility = View.VISIBLE
                AdManager.populateNativeAdView(
                    37,
                    activity.centerAdView,
                    bean.catNativeAd!!
                )
                // Set only after populating, so a bean is flagged as used only once it has reached
                // the view.
                bean.catNativeAdUse = true
            }
        }
    }

    override fun onFailedToLoad() {
        AdManager.nativeCallback = null
    }

    override fun onClicked() {
    }

    override fun onImpression() {
        AdManager.nativeCallback = null
        AdManager.interHandler.postDelayed(
            DelayedAdTask(3),
            1500L
        )
    }
}
