/*
 * Wraps the default MMKV store with keys that end in a placement id, so CatchTodayShow_35 counts
 * placement 35's shows. The counters are read, incremented and written back. isUnderDailyLimit
 * compares them with the stored caps, and a missing cap reads as 0, so the check then fails.
 */
package app.prefs

import com.tencent.mmkv.MMKV

/**
 * The ad settings fetched from the ad server and today's show and click counts, in the MMKV store.
 */
object AdPrefs {
    /**
     * A getter, so every access fetches defaultMMKV afresh.
     */
    val prefs: MMKV get() = MMKV.defaultMMKV()

    fun readPlacementId(id: Int): String? = prefs.decodeString("CatchAdmobId_$id")

    fun putString(key: String, value: String?) = prefs.encode(key, value)

    fun putInt(value: Int, key: String) = prefs.encode(key, value)

    fun putBoolean(key: String, value: Boolean) = prefs.encode(key, value)

    fun lastFetchTime(): Long = prefs.decodeLong("CatchAdmobFetchTime")

    fun setLastFetchTime(time: Long) = prefs.encode("CatchAdmobFetchTime", time)

    /**
     * A missing count reads as 0, so the first show stores 1.
     */
    fun recordShow(id: Int) = prefs.encode("CatchTodayShow_$id", prefs.decodeInt("CatchTodayShow_$id", 0) + 1)

    fun recordClick(id: Int) = prefs.encode("CatchTodayClick_$id", prefs.decodeInt("CatchTodayClick_$id", 0) + 1)

    /**
     * Zeroes both counters and leaves the caps as stored.
     */
    fun resetDailyCount(id: Int) {
        prefs.encode("CatchTodayShow_$id", 0)
        prefs.encode("CatchTodayClick_$id", 0)
    }

    /** Today's shows stay under the placement's show cap and today's clicks under its click cap. */
    fun isUnderDailyLimit(id: Int): Boolean =
        prefs.decodeInt("CatchTodayShow_$id", 0) < prefs.decodeInt("CatchAdmobShowCount_$id", 0) &&
            prefs.decodeInt("CatchTodayClick_$id", 0) < prefs.decodeInt("CatchAdmobClickCount_$id", 0)
}
