/*
 * Handles an app-open ad's full-screen events for placement 34. It records at most one click per
 * instance, records the show, and schedules the delayed task. It runs the close action with Close
 * whether the ad is dismissed or fails to show.
 */
package app.ads

import app.ads3.NavigateHomeAction
import app.camera.AdMobEventHandler
import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.lanrodor.qrcat.catutils.bean.CatAdmobSplashBean
import app.adevents.AdCloseReason
import app.prefs.AdPrefs

/**
 * Callback for App Open (Splash) ad lifecycle events.
 */
class AppOpenAdCallback(
    private val catchBean: CatAdmobSplashBean?,
    private val appOpenAd: AppOpenAd?,
    private val catchAct: Activity,
    private val catchCloseSplash: NavigateHomeAction?
) : FullScreenContentCallback() {

    /**
     * Kept per instance, so one click is recorded per showing.
     */
    private var catchClick = false
    private val catchAdId = 34

    override fun onAdClicked() {
        if (!catchClick) {
            catchClick = true
            AdPrefs.recordClick(catchAdId)
        }
    }

    override fun onAdDismissedFullScreenContent() {
        catchCloseSplash?.invoke(AdCloseReason.Close)
    }

    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
        catchCloseSplash?.invoke(AdCloseReason.Close)
    }

    override fun onAdShowedFullScreenContent() {
        // A null bean or ad is tolerated; only the recording steps are then guaranteed.
        catchBean?.catSplashAdUse = true
        AdPrefs.recordShow(catchAdId)
        val delayedTask = AdDelayedShowTask(catchAdId, 1, catchAct)
        // Uses AdManager's shared splash handler with a 1.5 s delay, passing 1 where the
        // interstitial path passes 0.
        AdManager.splashHandler.postDelayed(delayedTask, 1500L)
        appOpenAd?.setOnPaidEventListener(AdMobEventHandler(20))
    }

    override fun onAdImpression() {}
}
