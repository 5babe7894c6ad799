/*
 * Sets up app-wide services at launch and tracks whether any activity is visible. After MMKV and
 * ads are prepared, ActivityTracker counts started activities to flip AppConfig flags and save
 * history off the main thread once the app goes to the background.
 */
package com.lanrodor.qrcat.catbase

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.ads.AdManager
import app.ads.CatchHistorySaver
import app.ads.ShareUtils
import com.google.android.gms.ads.MobileAds
import com.tencent.mmkv.MMKV
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CatApp : Application() {
    override fun onCreate() {
        super.onCreate()

        catchIns = this

        MMKV.initialize(this) // 初始化MMKV
        // What was saved when the app last went to the background is listed again.
        ShareUtils.readHisSource()

        // Naming the object runs its initializer here rather than on first use.
        AdManager // 初始化广告管理器
        MobileAds.initialize(this)

        registerActivityLifecycleCallbacks(ActivityTracker())

    }

    /** Counts started activities to detect when the app enters or leaves the foreground. */
    class ActivityTracker : Application.ActivityLifecycleCallbacks {
        var startedCount = 0

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {
            startedCount++
            if (startedCount == 1) {
                AppConfig.isInBackground = false
            }
        }

        override fun onActivityStopped(p0: Activity) {
            startedCount--
            if (startedCount == 0) {
                // wasInBackground is not cleared in this class; onActivityStarted resets only
                // isInBackground.
                AppConfig.wasInBackground = true
                AppConfig.isInBackground = true

                // IO dispatcher, so the main thread does not wait for the save.
                GlobalScope.launch(Dispatchers.IO) {
                    CatchHistorySaver.save()
                }
            }

        }

        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {}
        override fun onActivityDestroyed(p0: Activity) {}
    }

    companion object {
        lateinit var catchIns: Application
            private set
    }
}
