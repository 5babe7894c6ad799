/*
 * Saves AppConfig.historyList as a JSON string in AdPrefs under "CatchHistory", which
 * ShareUtils.readHisSource reads back.
 */
package app.ads

import app.prefs.AdPrefs

import com.alibaba.fastjson.JSON

import config.AppConfig

object CatchHistorySaver {
    fun save() {
        AdPrefs.prefs.encode(
            "CatchHistory",
            JSON.toJSONString(AppConfig.historyList)
        )
    }
}
