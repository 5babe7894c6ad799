/*
 * A Runnable that starts the next ad load through AdManager with a null callback; type 0 loads an
 * interstitial, and any other type loads an app-open ad.
 */
package app.ads

import android.app.Activity

/**
 * Posted after an interstitial (type 0) or an app-open ad (type 1) shows: preloads the next ad of
 * that kind for the placement.
 */
class AdDelayedShowTask(val placementId: Int, val type: Int, val activity: Activity) : Runnable {
    override fun run() {
        if (type == 0) {
            AdManager.loadInterAd(activity, placementId, null)
        } else {
            AdManager.loadSplashAd(activity, placementId, null)
        }
    }
}
