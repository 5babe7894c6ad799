/*
 * Tests app start. Launching the manifest's launcher activity must reach home through the splash
 * screen, and every way the splash's ad flow can end must open home. The first test also draws
 * home's window into a PNG for inspection. The second test calls the splash's navigation action
 * directly for each AdCloseReason value instead of running any ad.
 */
package com.lanrodor.qrcat

import android.graphics.Bitmap
import android.graphics.Canvas
import app.adevents.AdCloseReason
import app.ads3.NavigateHomeAction
import org.robolectric.Robolectric
import com.lanrodor.qrcat.catactivity.CatHomeActivity
import com.lanrodor.qrcat.catactivity.CatSplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    /** Job 1: the launcher's splash hands over to home; the screen reached is written as a PNG. */
    @Test
    fun startsFromTheLauncherAndReachesHome() {
        val splash = AppDriver.launch()
        assertTrue(splash is CatSplashActivity)
        // Peeking leaves the intent in place for AppDriver.next to take below.
        AppDriver.waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertTrue(splash.isFinishing)
        val home = AppDriver.next(splash)
        assertEquals(CatHomeActivity::class.java, home.javaClass)
        // Two seconds of fake clock let home's delayed work run before the snapshot.
        AppDriver.idle(2000)

        val root = home.window.decorView
        // After setup the decor view has its laid-out size, so the bitmap matches the window.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Whatever ends the splash ad flow, home opens and the splash finishes. */
    @Test
    fun everyCloseReasonOpensHome() {
        for (reason in AdCloseReason.values()) {
            // A fresh, only-created splash each round, so one reason's finish cannot affect the
            // next check.
            val splash = Robolectric.buildActivity(CatSplashActivity::class.java).create().get()
            NavigateHomeAction(splash)(reason)
            assertEquals(reason.name, CatHomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
            assertTrue(reason.name, splash.isFinishing)
        }
    }
}
