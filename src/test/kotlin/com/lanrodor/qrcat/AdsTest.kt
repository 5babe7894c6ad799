/*
 * Robolectric tests of the ad flow. Each test starts with no cached AdManager beans and no loads
 * in progress. Some tests start a local AdConfigServer fed from the directory named by the
 * adserver.data property and stop it afterwards. They drive the app from splash to home with
 * AppDriver, then check what AdPrefs stores, which native slots turn visible, today's show counts
 * against caps and switches, and how long each cached bean stays usable.
 */
package com.lanrodor.qrcat

import android.content.Intent
import android.view.View
import adserver.AdConfigServer
import app.ads.AdManager
import app.prefs.AdPrefs
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.lanrodor.qrcat.catactivity.CatCreateEditActivity
import com.lanrodor.qrcat.catactivity.CatCreateResultActivity
import com.lanrodor.qrcat.catactivity.CatHisResultActivity
import com.lanrodor.qrcat.catactivity.CatHomeActivity
import com.lanrodor.qrcat.catutils.bean.CatAdmobInterBean
import com.lanrodor.qrcat.catutils.bean.CatAdmobNativeBean
import com.lanrodor.qrcat.catutils.bean.CatAdmobSplashBean
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.file.Paths
import java.text.SimpleDateFormat

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private var server: HttpServer? = null

    @Before
    fun resetAds() {
        // AdManager is a singleton, so cached beans and loading flags would otherwise carry from
        // one test into the next.
        AdManager.splashBean = null
        AdManager.interBean = null
        AdManager.nativeBean = null
        AdManager.appOpenLoading = false
        AdManager.interLoading = false
        AdManager.nativeLoading = false
    }

    @After
    fun stopServer() {
        // Tests that never start the server leave it null, and the call is skipped.
        server?.stop(0)
    }

    private fun startServer() {
        // The adserver.data property must name the data directory; without it Paths.get receives
        // null and fails.
        server = AdConfigServer.start(AdConfigServer.DEFAULT_PORT, Paths.get(System.getProperty("adserver.data")))
    }

    /** Starts the app and waits for home, which is returned. */
    private fun startToHome(): CatHomeActivity {
        val splash = AppDriver.launch()
        // Home is reached once splash has started another activity; the cast fails if that
        // activity is not home.
        AppDriver.waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        return AppDriver.next(splash) as CatHomeActivity
    }

    /**
     * Reads today's show counter straight from MMKV, 0 when absent.
     */
    private fun todayShows(id: Int) = AdPrefs.prefs.decodeInt("CatchTodayShow_$id", 0)

    /** Job 14: the splash stores the served placements, shows the splash interstitial and fills Home's native slot. */
    @Test
    fun placementsFromTheServerDriveTheAds() {
        startServer()
        val home = startToHome()
        // The splash fetch has stored each placement's unit id under CatchAdmobId_ and the
        // placement number.
        assertEquals("stand-in/unit-33", AdPrefs.readPlacementId(33))
        // The served data switches placement 35 on and placement 261 off.
        assertTrue(AdPrefs.prefs.decodeBool("CatchAdmobShowSwitch_35"))
        assertFalse(AdPrefs.prefs.decodeBool("CatchAdmobShowSwitch_261"))
        assertEquals(3, AdPrefs.prefs.decodeInt("CatchAdmobShowCount_40", 0))
        // The default 2 differs from the expected 1, so a pass proves a stored value.
        assertEquals(1, AdPrefs.prefs.decodeInt("CatchAdmobBtnStyle_35", 2))
        // The splash interstitial counts one show on placement 33; waitUntil polls until the count
        // is reached.
        AppDriver.waitUntil { todayShows(33) == 1 }
        AppDriver.waitUntil { home.catchHomeNative.visibility == View.VISIBLE }

        // A second start within 59 minutes does not fetch again.
        AdPrefs.putInt(9, "CatchAdmobShowCount_40")
        startToHome()
        // 9 survives only if the second start skipped fetching, which would have written 3 again.
        assertEquals(9, AdPrefs.prefs.decodeInt("CatchAdmobShowCount_40", 0))
    }

    /** With the server down the app still reaches Home, and shows no ad. */
    @Test
    fun noAdsWithTheServerDown() {
        // No server is started, so the fetch fails and the app must still reach home.
        val home = startToHome()
        // Gives any late load two seconds before the test checks that nothing was stored or shown.
        AppDriver.idle(2000)
        assertEquals(null, AdPrefs.readPlacementId(35))
        assertEquals(View.GONE, home.catchHomeNative.visibility)
    }

    /** The native slots of the create form, create result and history result are filled when an ad is ready. */
    @Test
    fun nativeSlotsAreFilled() {
        startServer()
        startToHome()
        val app = RuntimeEnvironment.getApplication()
        // createEnum carries the kind name, Text, in the form toCreateEnum returns.
        val form = AppDriver.start(CatCreateEditActivity::class.java, Intent(app, CatCreateEditActivity::class.java).putExtra("createEnum", "Text"))
        AppDriver.waitUntil { form.centerAdView.visibility == View.VISIBLE }
        val result = AppDriver.start(CatCreateResultActivity::class.java, Intent(app, CatCreateResultActivity::class.java).putExtra("reportResult", "x"))
        AppDriver.waitUntil { result.nativeAdView!!.visibility == View.VISIBLE }
        val his = AppDriver.start(CatHisResultActivity::class.java, Intent(app, CatHisResultActivity::class.java).putExtra("reportResult", "x"))
        AppDriver.waitUntil { his.nativeAdView!!.visibility == View.VISIBLE }
    }

    /** An interstitial shows until today's cap, then not; the next day counts afresh; a switched-off placement never shows. */
    @Test
    fun dailyCapsAndSwitches() {
        // Without a server, the unit, the switch and caps of 2 shows and 1 click are written by
        // hand.
        AdPrefs.putString("CatchAdmobId_40", "unit-40")
        AdPrefs.putBoolean("CatchAdmobShowSwitch_40", true)
        AdPrefs.putInt(2, "CatchAdmobShowCount_40")
        AdPrefs.putInt(1, "CatchAdmobClickCount_40")
        val home = AppDriver.start(CatHomeActivity::class.java)
        // Six tries against a cap of 2; each idle lets a show and its reload finish before the
        // next try.
        repeat(6) {
            AdManager.showInterAdIfAllowed(home, 40)
            AppDriver.idle(2000)
        }
        assertEquals(2, todayShows(40))
        assertFalse(AdManager.canShowToday(40))

        // Yesterday in the same yyyy-MM-dd form that CatchLastShowTime_40 holds.
        val yesterday = SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis() - 86_400_000L)
        AdPrefs.putString("CatchLastShowTime_40", yesterday)
        // Seeing a new day, canShowToday allows showing and zeroes today's count, as the next line
        // proves.
        assertTrue(AdManager.canShowToday(40))
        assertEquals(0, todayShows(40))

        // Example: clicks go from 0 to 1 against a click cap of 1, and 1 < 1 fails the limit.
        AdPrefs.recordClick(40)
        assertFalse("the click cap closes the day too", AdManager.canShowToday(40))

        // Placement 261 gets a unit and caps of 5 but no switch, so its switch reads as off and
        // canShowToday refuses it.
        AdPrefs.putString("CatchAdmobId_261", "unit-261")
        AdPrefs.putInt(5, "CatchAdmobShowCount_261")
        AdPrefs.putInt(5, "CatchAdmobClickCount_261")
        assertFalse(AdManager.canShowToday(261))
        repeat(3) {
            AdManager.showInterAdIfAllowed(home, 261)
            AppDriver.idle(2000)
        }
        assertEquals(0, todayShows(261))
    }

    /** A cached ad is usable while fresh and unused: 40 minutes for app-open and native, 53 for interstitial. */
    @Test
    fun beansExpire() {
        val app = RuntimeEnvironment.getApplication()
        var appOpen: AppOpenAd? = null
        var inter: InterstitialAd? = null
        // The loads run through the ads SDK; idle lets their callbacks set appOpen and inter
        // before the beans use them.
        AppOpenAd.load(app, "unit", AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() { override fun onAdLoaded(ad: AppOpenAd) { appOpen = ad } })
        InterstitialAd.load(app, "unit", AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() { override fun onAdLoaded(ad: InterstitialAd) { inter = ad } })
        AppDriver.idle()
        // Every age is set against this one now, so the minute offsets are exact.
        val now = System.currentTimeMillis()
        val minute = 60_000L

        // 39 minutes old is inside the 40-minute limit.
        val splash = CatAdmobSplashBean().apply { catSplashAd = appOpen; catSplashAdSaveStp = now - 39 * minute }
        assertTrue(splash.checkCatchCanUseSplashAd())
        splash.catSplashAdSaveStp = now - 41 * minute
        assertFalse(splash.checkCatchCanUseSplashAd())
        // A save time in the future also fails the check.
        splash.catSplashAdSaveStp = now + 41 * minute
        assertFalse(splash.checkCatchCanUseSplashAd())

        val interBean = CatAdmobInterBean().apply { catInterAd = inter; catInterAdSaveStp = now - 52 * minute }
        assertTrue(interBean.checkCatchCanUseInterAd())
        // A used interstitial is refused even while fresh.
        interBean.catInterAdUse = true
        assertFalse(interBean.checkCatchCanUseInterAd())
        interBean.catInterAdUse = false
        interBean.catInterAdSaveStp = now - 54 * minute
        assertFalse(interBean.checkCatchCanUseInterAd())

        val native = CatAdmobNativeBean().apply { catNativeAdSaveStp = now }
        // A fresh native bean with no ad is not usable.
        assertFalse(native.checkCatchCanUseNativeAd())
        native.catNativeAd = NativeAd(null)
        assertTrue(native.checkCatchCanUseNativeAd())
        native.catNativeAdSaveStp = now - 41 * minute
        assertFalse(native.checkCatchCanUseNativeAd())
    }
}
