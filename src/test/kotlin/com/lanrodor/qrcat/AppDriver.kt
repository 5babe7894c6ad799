/*
 * Drives the app for the Robolectric tests: it starts activities through the full setup lifecycle,
 * clicks views, and advances the paused main looper so posted work runs. Screens are reached
 * either from an explicit class or from the intent another screen last started, so tests follow
 * the app's real navigation. waitUntil alternates looper idling with real sleeps, so background
 * threads can finish and post their results back before the test checks them.
 */
package com.lanrodor.qrcat

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import config.AppConfig
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Drives the app as a user does: starts screens the way Android does, clicks, waits. */
object AppDriver {
    /** Starts the manifest's launcher activity. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        // The !! fails the test at once if the manifest declares no launcher activity for the
        // package.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(intent)
    }

    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** Runs the main looper, letting [ms] of clock pass. */
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper until [done] holds, giving background work real time. */
    fun waitUntil(timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        // Each round advances the fake clock 50 ms, checks, then sleeps 20 ms of real time so
        // worker threads progress; with the default 15 000 ms this allows at most about 750 rounds
        // before timing out.
        while (System.currentTimeMillis() < end) {
            idle(50)
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** The screen [from] started last, started as Android would start it. */
    fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity
        assertNotNull("no screen was started", intent)
        return start(intent)
    }

    fun click(activity: Activity, id: Int) {
        val view = activity.findViewById<View>(id)
        assertNotNull("no view ${activity.resources.getResourceName(id)}", view)
        view.performClick()
        // Idling with zero ms runs whatever the click posted for now, without moving the clock.
        idle()
    }

    /**
     * History lives in AppConfig rather than in any activity, so entries from an earlier test
     * would otherwise still be there.
     */
    fun clearHistory() = AppConfig.historyList.clear()
}
