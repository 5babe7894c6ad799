/*
 * Declares the Retrofit call that fetches the placement config and the plain classes its JSON body
 * is mapped into, one AdPlace per placement.
 */
package app.ads2

import retrofit2.http.GET
import retrofit2.http.Query

/** The ad server's placement config. */
interface AdsApi {
    /**
     * A GET to ads with four query parameters; being suspend, it must run in a coroutine, and its
     * result may be null.
     */
    @GET("ads")
    suspend fun fetchAds(
        @Query("action") action: String,
        @Query("isOfficial") isOfficial: Int,
        @Query("pkg") pkg: String,
        @Query("idfa") idfa: String
    ): AdsResponse?
}

class AdsResponse {
    var backState: Int = 0
    var data: List<AdPlace>? = null
}

/** One placement: its ad unit, button style, switch and daily show and click caps. */
class AdPlace {
    var adsPlace: Int = 0
    var posterKey: String? = null
    var adverButtonState: Int = 0
    // A field, so the JSON name stays isOpen (the property's setter would be setOpen)
    @JvmField
    var isOpen: Int = 0
    var maxShowAmount: Int = 0
    var totalPressCount: Int = 0
}
