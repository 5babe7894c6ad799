/*
 * Coordinates AdMob app-open, native and interstitial ads from one shared singleton. Each ad kind
 * has a cached bean, an in-flight loading flag and a single stored callback. Every load path first
 * asks canShowToday, which gates a placement by a stored on/off switch and a per-day counter that
 * is reset on the first check of a new calendar day. A cached usable bean short-circuits loading
 * with onAdReady; otherwise the unit id is read from prefs and the SDK load starts with the flag
 * raised. Exceptions are swallowed, and the load methods' catch blocks clear their loading flag.
 */
package app.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.ads3.SplashAdTimer
import app.ads3.SplashTimer
import app.camera.AdMobEventHandler
import config.AppConfig
import app.prefs.AdPrefs
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.lanrodor.qrcat.R
import com.lanrodor.qrcat.catbase.CatApp
import com.lanrodor.qrcat.catutils.bean.CatAdmobInterBean
import com.lanrodor.qrcat.catutils.bean.CatAdmobNativeBean
import com.lanrodor.qrcat.catutils.bean.CatAdmobSplashBean
import java.text.SimpleDateFormat

object AdManager {

    @JvmField var mainHandler = Handler(Looper.getMainLooper())

    @JvmField var splashBean: CatAdmobSplashBean? = null    // AppOpen (id 34)
    @JvmField var nativeBean: CatAdmobNativeBean? = null
    @JvmField var interBean: CatAdmobInterBean? = null
    /**
     * Set true just before an SDK load call and checked to drop overlapping loads; within this
     * object it is cleared only on a native load failure or a caught exception.
     */
    @JvmField var appOpenLoading = false
    @JvmField var nativeLoading = false
    @JvmField var interLoading = false
    /**
     * Only one app-open listener is kept; loadSplashAd decides when it is overwritten.
     */
    @JvmField var appOpenCallback: SplashAdCallback? = null

    @JvmField var nativeCallback: NativeAdCallback? = null
    @JvmField var interCallback: InterAdCallback? = null
    /**
     * Main-thread handlers that run AdDelayedShowTask 1.5 s after an app-open or interstitial ad
     * is shown.
     */
    @JvmField var splashHandler = Handler(Looper.getMainLooper())
    @JvmField var interHandler = Handler(Looper.getMainLooper())

    /**
     * Returns the placement's stored switch, further limited by AdPrefs.isUnderDailyLimit only
     * when the stored day equals today. A blank or different stored day is first overwritten with
     * today and its count reset, so a value left from yesterday returns the switch alone.
     */
    @SuppressLint("SimpleDateFormat")
    @JvmStatic
    fun canShowToday(placementId: Int): Boolean {
        val store = AdPrefs.prefs
        val enabled = store.decodeBool("CatchAdmobShowSwitch_$placementId")
        // A local-time day string; only equality with the stored value matters, not ordering.
        val current = SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis())
        return try {
            val last = store.decodeString("CatchLastShowTime_$placementId")
            if (last.isNullOrBlank()) {
                store.encode("CatchLastShowTime_$placementId", current)
                AdPrefs.resetDailyCount(placementId)
                enabled
            } else {
                if (last == current) {
                    AdPrefs.isUnderDailyLimit(placementId) && enabled
                } else {
                    store.encode("CatchLastShowTime_$placementId", current)
                    AdPrefs.resetDailyCount(placementId)
                    enabled
                }
            }
        } catch (e: Exception) {
            // Store or formatting failures fall back to the switch value and skip the daily limit.
            enabled
        }
    }

    /**
     * Reports through appOpenCallback: onUnavailable when placement 34 is off or capped or no unit
     * id is stored, and onAdReady when a usable ad is cached. Otherwise it starts a portrait
     * AppOpenAd load. The daily gate always checks 34; splashAdId only selects the stored unit id.
     */
    @JvmStatic
    fun loadSplashAd(activity: Activity, splashAdId: Int, catSpl: SplashAdTimer?) {
        try {
            // The callback is stored before the in-flight check, so a second caller replaces the
            // first even when no new load starts; a null one leaves the waiting caller in place.
            if (catSpl != null || !appOpenLoading) appOpenCallback = catSpl
            // While a load is in flight, it returns without notifying anyone.
            if (appOpenLoading) return
            if (!canShowToday(34)) {
                appOpenCallback?.onUnavailable()
                return
            }
            // An ad already cached and usable is reported ready, so no second load is made.
            if (getUsableSplashBean() != null) {
                appOpenCallback?.onAdReady()
                return
            }
            val placementId = AdPrefs.readPlacementId(splashAdId)
            if (!placementId.isNullOrBlank()) {
                // Raised before the load call so that an overlapping call returns at the check
                // above.
                appOpenLoading = true
                AppOpenAd.load(
                    activity,
                    placementId,
                    AdRequest.Builder().build(),
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    AppOpenLoadCallback()
                )
            } else {
                appOpenCallback?.onUnavailable()
            }
        } catch (e: Exception) {
            // Clears the flag so a later call can retry; the callback is not notified.
            appOpenLoading = false
        }
    }

    /**
     * Returns null when nothing is cached or the bean's own check rejects it; callers treat
     * non-null as ready to show.
     */
    @JvmStatic
    fun getUsableSplashBean(): CatAdmobSplashBean? {
        val bean = splashBean
        return if (bean == null || !bean.checkCatchCanUseSplashAd()) null else splashBean
    }

    /**
     * Applies the same rule as getUsableSplashBean to the cached native ad.
     */
    @JvmStatic
    fun getUsableNativeBean(): CatAdmobNativeBean? {
        val bean = nativeBean
        return if (bean == null || !bean.checkCatchCanUseNativeAd()) null else nativeBean
    }

    /**
     * Unlike the app-open and interstitial paths, the callback is always replaced, even by null.
     * The gate and cache checks also run before the in-flight check, so a caller arriving during a
     * load still gets onFailedToLoad or onAdReady immediately.
     */
    @JvmStatic
    fun loadNativeAd(nativeAdId: Int, callback: NativeAdCallback?) {
        try {
            nativeCallback = callback
            // any one of placements 35, 98, 38 still allowed today is enough
            if (!canShowToday(35) && !canShowToday(98) && !canShowToday(38)) {
                nativeCallback?.onFailedToLoad()
                return
            }
            if (getUsableNativeBean() != null) {
                nativeCallback?.onAdReady()
                return
            }
            // An in-flight load returns silently; the listener reads nativeCallback at event time,
            // so it reports to the latest caller.
            if (nativeLoading) return
            val placementId = AdPrefs.readPlacementId(nativeAdId)
            if (!placementId.isNullOrBlank()) {
                nativeLoading = true
                val options = NativeAdOptions.Builder()
                    .setVideoOptions(
                        com.google.android.gms.ads.VideoOptions.Builder()
                            .setStartMuted(true)
                            .build()
                    )
                    .build()
                // Built on the application context. Loaded ads go to AdMobEventHandler(17), while
                // load failure, clicks and impressions go through the listener below.
                val loader = AdLoader.Builder(
                    CatApp.catchIns,
                    placementId
                )
                    .withAdListener(object : com.google.android.gms.ads.AdListener() {
                        override fun onAdClicked() { super.onAdClicked(); nativeCallback?.onClicked() }
                        override fun onAdClosed() { super.onAdClosed() }
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            // Within this listener, only failure clears nativeLoading.
                            nativeLoading = false
                            nativeCallback?.onFailedToLoad()
                        }
                        override fun onAdImpression() { super.onAdImpression(); nativeCallback?.onImpression() }
                    })
                    .forNativeAd(AdMobEventHandler(17))
                    .withNativeAdOptions(options)
                    .build()
                loader.loadAd(AdRequest.Builder().build())
            } else {
                nativeCallback?.onFailedToLoad()
            }
        } catch (e: Exception) {
            nativeLoading = false
        }
    }

    /**
     * Binds the icon, headline, body and call-to-action, registering each view with the
     * NativeAdView before setNativeAd. Title, body and button are optional in the layout. A
     * missing icon view throws, and the catch then skips all remaining binding, including
     * setNativeAd.
     */
    @JvmStatic
    fun populateNativeAdView(count: Int, adView: NativeAdView, nativeAd: NativeAd) {
        try {
            val icon = adView.findViewById<ImageView>(R.id.catch_native_icon_real)
            if (nativeAd.icon != null) {
                icon.setImageDrawable(nativeAd.icon!!.drawable)
                icon.visibility = View.VISIBLE
            } else icon.visibility = View.GONE

            adView.findViewById<TextView?>(R.id.catch_native_title)?.let {
                it.text = nativeAd.headline; adView.headlineView = it
            }
            adView.findViewById<TextView?>(R.id.catch_native_text)?.let {
                it.text = nativeAd.body; adView.bodyView = it
            }
            // Button style is stored per count: 0 hides it, 1 is light, and 2 is dark (the default
            // when unset). Any other value keeps the current look. Text and registration are still
            // applied when the button is hidden.
            adView.findViewById<Button?>(R.id.catch_native_button)?.let { btn ->
                when (AdPrefs.prefs.decodeInt("CatchAdmobBtnStyle_$count", 2)) {
                    0 -> btn.visibility = View.GONE
                    1 -> { btn.visibility = View.VISIBLE; btn.setBackgroundResource(R.drawable.catch_native_btn_light) }
                    2 -> { btn.visibility = View.VISIBLE; btn.setBackgroundResource(R.drawable.catch_native_btn_dark) }
                }
                btn.text = nativeAd.callToAction
                adView.callToActionView = btn
            }
            // Called after the view registrations above.
            adView.setNativeAd(nativeAd)
        } catch (ignored: Exception) {}
    }

    // true if any of the interstitial placements may still show today
    @JvmStatic
    fun isInterAdAllowed(): Boolean {
        // Stops at the first allowed id, so later ids skip the day-rollover reset that
        // canShowToday performs.
        return canShowToday(33) || canShowToday(40) || canShowToday(41) || canShowToday(44) || canShowToday(43) ||
            canShowToday(45) || canShowToday(261)
    }

    /**
     * Checks only the given placement, then forces past the any-placement gate in showInterAd.
     */
    @JvmStatic
    fun showInterAdIfAllowed(activity: Activity, interAdId: Int) {
        if (canShowToday(interAdId)) {
            showInterAd(activity, interAdId, true)
        }
    }

    /**
     * Shows the cached interstitial when it is usable, attaching a fresh content callback each
     * time; with nothing cached, it starts a load with no callback. Without force, the
     * any-placement gate applies rather than the given id's own gate.
     */
    @JvmStatic
    fun showInterAd(activity: Activity, interAdId: Int, force: Boolean = false) {
        try {
            if (AppConfig.adsDisabled) return
            if (!force && !isInterAdAllowed()) return
            val bean = getUsableInterBean()
            val interAd = bean?.catInterAd
            if (bean != null && interAd != null) {
                interAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                    // The flag is per show, so repeated clicks on one showing record a single
                    // click.
                    var catchClick = false

                    override fun onAdClicked() {
                        if (!catchClick) {
                            catchClick = true
                            AdPrefs.recordClick(interAdId)
                        }
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Marks the cached ad used, records the show, schedules AdDelayedShowTask
                        // with argument 0 after 1.5 s, and sends paid events to
                        // AdMobEventHandler(19).
                        bean.catInterAdUse = true
                        AdPrefs.recordShow(interAdId)
                        interHandler.postDelayed(AdDelayedShowTask(interAdId, 0, activity), 1500L)
                        interAd.setOnPaidEventListener(AdMobEventHandler(19))
                    }

                    // Dismissal and show failure do nothing here, so no reload starts from this
                    // callback.
                    override fun onAdDismissedFullScreenContent() {}

                    override fun onAdFailedToShowFullScreenContent(p0: AdError) {}

                    override fun onAdImpression() {}
                }
                interAd.show(activity)
            } else {
                // nothing ready to show, start loading one instead
                loadInterAd(activity, interAdId, null)
            }
        } catch (ignored: Exception) {}
    }

    /**
     * Follows loadSplashAd's order, but it is gated by the given interAdId and results come from
     * InterstitialLoadCallback.
     */
    @JvmStatic
    fun loadInterAd(activity: Activity, interAdId: Int, callback: SplashTimer?) {
        try {
            // A null callback keeps a waiting caller's callback during a load; when idle,
            // showInterAd's null call clears it.
            if (callback != null || !interLoading) interCallback = callback
            if (interLoading) return
            if (!canShowToday(interAdId)) {
                interCallback?.onUnavailable()
                return
            }
            if (getUsableInterBean() != null) {
                interCallback?.onAdReady()
                return
            }
            val placementId = AdPrefs.readPlacementId(interAdId)
            if (!placementId.isNullOrBlank()) {
                interLoading = true
                InterstitialAd.load(
                    activity,
                    placementId,
                    AdRequest.Builder().build(),
                    InterstitialLoadCallback()
                )
            } else {
                interCallback?.onUnavailable()
            }
        } catch (e: Exception) {
            // Clears the flag so a later call can retry; the callback is not notified.
            interLoading = false
        }
    }

    @JvmStatic
    fun getUsableInterBean(): CatAdmobInterBean? {
        val bean = interBean
        return if (bean == null || !bean.checkCatchCanUseInterAd()) null else interBean
    }

    /**
     * onUnavailable covers the daily gate, the placement switch and a missing unit id alike.
     */
    interface SplashAdCallback { fun onAdReady(); fun onUnavailable() }
    interface NativeAdCallback { fun onImpression(); fun onClicked(); fun onFailedToLoad(); fun onAdReady() }
    interface InterAdCallback { fun onAdReady(); fun onUnavailable() }
}
