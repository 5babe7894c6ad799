/*
 * Holds one loaded app-open ad, its save time and its used flag for the check below.
 */
package com.lanrodor.qrcat.catutils.bean

import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * AdmobSplash广告资源管理
 */
class CatAdmobSplashBean {
    /**AdmobSplash广告资源*/
    var catSplashAd: AppOpenAd? = null
    /**AdmobSplash广告本次存储时间*/
    var catSplashAdSaveStp: Long = 0
    /**AdmobSplash广告标识*/
    var catSplashAdUse: Boolean = false

    /**
     * 检查当前广告是否可以使用
     *
     * @return 如果广告可用且未被使用，且存储时间在限定范围内，则返回 true；否则返回 false。
     */
    fun checkCatchCanUseSplashAd():Boolean{
        val adDurationLimit = 2400000
        val isWithinTimeLimit = Math.abs(System.currentTimeMillis() - catSplashAdSaveStp) <= adDurationLimit

        // All three must hold: for example, an unused ad saved 2,500,000 ms ago is rejected for
        // age alone.
        return catSplashAd != null && !catSplashAdUse && isWithinTimeLimit
    }








}
