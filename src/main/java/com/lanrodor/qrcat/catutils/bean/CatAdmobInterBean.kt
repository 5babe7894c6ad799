/*
 * Holds one loaded interstitial ad, when it was saved and whether it was used.
 */
package com.lanrodor.qrcat.catutils.bean

import com.google.android.gms.ads.interstitial.InterstitialAd

class CatAdmobInterBean {

    /**
     * 检查当前广告是否可以使用
     *
     * @return 如果广告可用且未被使用，且存储时间在限定范围内，则返回 true；否则返回 false。
     */
    fun checkCatchCanUseInterAd():Boolean{
        val adDurationLimit = 3180000
        // Math.abs also accepts save times ahead of the clock; an ad saved 3,000,000 ms ago
        // passes, but one saved 3,200,000 ms ago fails.
        val isWithinTimeLimit = Math.abs(System.currentTimeMillis() - catInterAdSaveStp) <= adDurationLimit

        return catInterAd != null && !catInterAdUse && isWithinTimeLimit
    }
    /**广告资源*/
    var catInterAd: InterstitialAd? = null
    /**广告存储时间*/
    var catInterAdSaveStp: Long = 0
    /**广告本轮使用标识*/
    var catInterAdUse: Boolean = false

}
