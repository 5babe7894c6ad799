/*
 * Moves from the splash screen to the home screen once the splash ad closes, for any of the listed
 * reasons.
 */
package app.ads3

import android.content.Intent
import app.adevents.AdCloseReason
import app.ads.AdManager
import com.lanrodor.qrcat.catactivity.CatHomeActivity
import com.lanrodor.qrcat.catactivity.CatSplashActivity

class NavigateHomeAction(
    val activity: CatSplashActivity
) : (AdCloseReason) -> Unit{
    override fun invoke(reason: AdCloseReason) {
        when (reason) {
            AdCloseReason.Close -> {
                activity.startActivity(Intent(activity, CatHomeActivity::class.java))
                activity.finish()
            }

            // Any other close reason also records the first launch and requests a splash ad load
            // before finishing.
            AdCloseReason.Bg, AdCloseReason.Limit,
            AdCloseReason.NoCache, AdCloseReason.Exception -> {
                activity.startActivity(Intent(activity, CatHomeActivity::class.java))
                activity.recordFirstLaunch()
                AdManager.loadSplashAd(activity, 34, null)
                activity.finish()
            }
        }
    }

}
