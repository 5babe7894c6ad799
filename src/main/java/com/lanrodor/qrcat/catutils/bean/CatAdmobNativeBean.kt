/*
 * Holds one loaded native ad, its save time and its used flag.
 */
package com.lanrodor.qrcat.catutils.bean

import com.google.android.gms.ads.nativead.NativeAd

/**
 * AdmobNative广告资源管理
 */
class CatAdmobNativeBean {
    var catNativeAd: NativeAd? = null
    var catNativeAdSaveStp: Long = 0
    var catNativeAdUse: Boolean = false

    /**
     * 检查当前广告是否可以使用
     *
     * @return 如果广告可用且未被使用，且存储时间在限定范围内，则返回 true；否则返回 false。
     */
    fun checkCatchCanUseNativeAd():Boolean{
        val adDurationLimit = 2400000
        // A save time left at 0 fails, so the time must be set when an ad is stored.
        val isWithinTimeLimit = Math.abs(System.currentTimeMillis() - catNativeAdSaveStp) <= adDurationLimit

        return catNativeAd != null && !catNativeAdUse && isWithinTimeLimit

    }








}
