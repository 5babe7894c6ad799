/*
 * Maps a screen kind to its native placement id and asks AdManager to load that ad with no
 * callback.
 */
package app.adtasks

import app.ads.AdManager

/**
 * Posted 1.5 s after a native ad's impression: preloads the next native ad for the placement of
 * the screen that posted it (3 create form, 4 create result, 5 history result, 6 home).
 */
class DelayedAdTask(val kind: Int) : Runnable {
    override fun run() {
        // Example: kind 5 gives 98, and any kind not listed, 6 included, falls to 35.
        val placementId = when (kind) {
            3 -> 37
            4 -> 38
            5 -> 98
            else -> 35
        }
        AdManager.loadNativeAd(placementId, null)
    }
}
