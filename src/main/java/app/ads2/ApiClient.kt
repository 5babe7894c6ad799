/*
 * Holds the one AdsApi instance, with fastjson converting response bodies.
 */
package app.ads2

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory
import com.lanrodor.qrcat.R
import com.lanrodor.qrcat.catbase.CatApp
import retrofit2.Retrofit

object ApiClient {
    /** The base address is the string setting catch_ad_base_url. */
    val catInterface: AdsApi by lazy {
        // Built on the first read of catInterface, so the base address string is read then and not
        // when the object loads.
        Retrofit.Builder()
            .baseUrl(CatApp.catchIns.getString(R.string.catch_ad_base_url))
            .addConverterFactory(Retrofit2ConverterFactory.create())
            .build()
            .create(AdsApi::class.java)
    }
}
