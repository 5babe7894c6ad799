/*
 * Tests that each navigation control starts the expected screen or system chooser. A button counts
 * as working when the next intent its activity starts names the expected class; that screen is not
 * opened, so these tests check routing only. A back button counts as working when it puts its
 * activity into the finishing state. The Privacy check reads the WebView's last loaded URL, and
 * the About check reads a TextView.
 */
package com.lanrodor.qrcat

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import com.lanrodor.qrcat.catactivity.CatAboutActivity
import com.lanrodor.qrcat.catactivity.CatCreateActivity
import com.lanrodor.qrcat.catactivity.CatHisActivity
import com.lanrodor.qrcat.catactivity.CatHomeActivity
import com.lanrodor.qrcat.catactivity.CatMoreActivity
import com.lanrodor.qrcat.catactivity.CatPrivacyActivity
import com.lanrodor.qrcat.catactivity.CatScanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    /** Job 2: each home button opens its screen. */
    @Test
    fun homeButtonsOpenTheirScreens() {
        // Home is started directly rather than through the splash, so no waiting is needed.
        val home = AppDriver.start(CatHomeActivity::class.java)
        val targets = listOf(
            R.id.catch_home_menu to CatMoreActivity::class.java,
            R.id.catch_home_scan to CatScanActivity::class.java,
            R.id.catch_home_his to CatHisActivity::class.java,
            R.id.catch_home_create to CatCreateActivity::class.java
        )
        // nextStartedActivity removes the intent it returns, so each click is compared with its
        // own intent and not an earlier one.
        for ((button, screen) in targets) {
            AppDriver.click(home, button)
            assertEquals(screen.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
    }

    /** Job 3: More shares the store link, opens Privacy and About, and back closes it. */
    @Test
    fun moreSharesTheStoreLinkAndOpensPrivacyAndAbout() {
        val more = AppDriver.start(CatMoreActivity::class.java)
        AppDriver.click(more, R.id.catch_more_share_parent)
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real share intent in EXTRA_INTENT; the link is in that inner
        // intent's EXTRA_TEXT.
        @Suppress("DEPRECATION")
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(
            "https://play.google.com/store/apps/details?id=com.lanrodor.qrcat",
            shared.getStringExtra(Intent.EXTRA_TEXT)
        )
        AppDriver.click(more, R.id.catch_more_privacy_parent)
        assertEquals(CatPrivacyActivity::class.java.name, shadowOf(more).nextStartedActivity.component!!.className)
        AppDriver.click(more, R.id.catch_more_about_parent)
        assertEquals(CatAboutActivity::class.java.name, shadowOf(more).nextStartedActivity.component!!.className)
        AppDriver.click(more, R.id.catch_more_back)
        assertTrue(more.isFinishing)
    }

    /** Job 4: Privacy loads the configured page; back closes it. */
    @Test
    fun privacyShowsTheConfiguredPage() {
        val privacy = AppDriver.start(CatPrivacyActivity::class.java)
        val web = privacy.findViewById<WebView>(R.id.catch_privacy_web)
        // Compared with the string resource, so the test follows whatever address is configured.
        assertEquals(privacy.getString(R.string.catch_privacy_url), shadowOf(web).lastLoadedUrl)
        AppDriver.click(privacy, R.id.catch_privacy_back)
        assertTrue(privacy.isFinishing)
    }

    /** Job 5: About shows the version; back closes it. */
    @Test
    fun aboutShowsTheVersion() {
        val about = AppDriver.start(CatAboutActivity::class.java)
        // The expected text is a literal, so this check must change whenever the displayed version
        // changes.
        assertEquals("current version 1.5", about.findViewById<TextView>(R.id.catch_about_version).text.toString())
        AppDriver.click(about, R.id.catch_about_back)
        assertTrue(about.isFinishing)
    }
}
