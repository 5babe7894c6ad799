package app.ads

import kv.KvStore

import com.alibaba.fastjson.JSON

import cache.CatAppCache

object CatchHistorySaver {
    fun save() {
        KvStore.encodeString(
            "CatchHistory",
            JSON.toJSONString(CatAppCache.catchCacheQRRawList)
        )
    }
}
