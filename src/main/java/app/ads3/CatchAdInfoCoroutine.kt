/*
 * Fetches ad placement settings from a remote service at most once per window and saves them in
 * AdPrefs, then moves on to the splash screen. A recent fetch time skips the network call.
 * Otherwise a hashed device ID is sent, and each returned ad's fields are stored under keys that
 * end in its adsPlace.
 */
package app.ads3

import android.os.Build
import android.provider.Settings
import app.ads.Md5Util
import app.ads2.AdsApi
import app.ads2.ApiClient
import app.prefs.AdPrefs
import com.lanrodor.qrcat.catactivity.CatSplashActivity
import com.lanrodor.qrcat.catbase.CatApp
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.abs

/**
 * Every path, including thrown exceptions but not cancellation, ends by calling launchSplash once.
 */
suspend fun catchAdInfoCoroutine(activity: CatSplashActivity) {
    try {
        val diff = System.currentTimeMillis() - AdPrefs.lastFetchTime()
        // abs() also treats a stored time in the future (after a clock change) as recent. The
        // window is 3,540,000 ms, which is 59 minutes.
        if (abs(diff) <= 3540_000) {
            CatSplashActivity.launchSplash(activity)
            return
        }

        val service: AdsApi = ApiClient.catInterface

        // The ID string and the build timestamp are joined. A null from getString becomes the text
        // "null" in the join.
        val rawDeviceId = Settings.Secure.getString(
            CatApp.catchIns.contentResolver,
            Settings.Secure.ANDROID_ID
        ) + Build.TIME
        val hashedDeviceId = try {
            // If hashing throws, the unhashed string is sent instead.
            Md5Util.md5(rawDeviceId)
        } catch (ex: Exception) {
            rawDeviceId
        }

        val response = service.fetchAds(
            action = "catch",
            isOfficial = 0,
            pkg = "74201424",
            idfa = hashedDeviceId
        )

        if (response == null) {
            CatSplashActivity.launchSplash(activity)
            return
        }

        val ads = response.data
        // Any other status or an empty list goes to launchSplash without saving a fetch time, so
        // the next launch tries again.
        if (response.backState == 200 && !ads.isNullOrEmpty()) {
            for (ad in ads) {
                val placeId = ad.adsPlace

                AdPrefs.putString("CatchAdmobId_$placeId", ad.posterKey)
                AdPrefs.putInt(ad.adverButtonState, "CatchAdmobBtnStyle_$placeId")
                AdPrefs.putBoolean("CatchAdmobShowSwitch_$placeId", ad.isOpen == 1)
                AdPrefs.putInt(ad.maxShowAmount, "CatchAdmobShowCount_$placeId")
                AdPrefs.putInt(ad.totalPressCount, "CatchAdmobClickCount_$placeId")
            }
            // The time is saved only after every placement is stored.
            AdPrefs.setLastFetchTime(System.currentTimeMillis())
            CatSplashActivity.launchSplash(activity)
            return
        }

        CatSplashActivity.launchSplash(activity)

    } catch (e: CancellationException) {
        // Cancellation is rethrown, so this path skips launchSplash.
        throw e
    } catch (_: Exception) {
        CatSplashActivity.launchSplash(activity)
    }
}
