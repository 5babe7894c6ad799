/*
 * Tests the History screen, which is seeded before each test with three records in
 * AppConfig.historyList. Each test opens the list, waits until its RecyclerView has laid out the
 * expected number of rows, and reads each row's text. Clicking a row starts the detail screen, and
 * the delete button raises a confirmation popup. Pausing the home screen stores the list in
 * AdPrefs under CatchHistory, and the application's onCreate reads it back.
 */
package com.lanrodor.qrcat

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AdPrefs
import app.qrcode.QrDecoder
import com.lanrodor.qrcat.catactivity.CatHisActivity
import com.lanrodor.qrcat.catactivity.CatHisResultActivity
import com.lanrodor.qrcat.catactivity.CatHomeActivity
import com.lanrodor.qrcat.catbase.CatApp
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HistoryTest {
    @Before
    fun seed() {
        AppDriver.clearHistory()
        // Three distinct values let a test tell exactly which row was opened or removed.
        AppConfig.historyList.addAll(listOf("one", "two", "three"))
    }

    /**
     * Waits for [rows] children instead of checking at once, because the list is filled after
     * start; childCount counts only laid-out rows, so all expected rows must fit on screen.
     */
    private fun openHistory(rows: Int): Pair<CatHisActivity, RecyclerView> {
        val history = AppDriver.start(CatHisActivity::class.java)
        val list = history.findViewById<RecyclerView>(R.id.catch_his_rv)
        AppDriver.waitUntil { list.childCount == rows }
        return history to list
    }

    /**
     * Reads row texts in child order, top to bottom, for comparison with the expected lists.
     */
    private fun shown(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.catch_his_item_text).text.toString() }

    /** Jobs 11 and 12: History lists the records; one opens with its text and a QR image of it. */
    @Test
    fun listsRecordsAndOpensOne() {
        val (history, list) = openHistory(3)
        assertEquals(listOf("one", "two", "three"), shown(list))
        // Index 1 is the middle record, so the detail screen must show two rather than the first
        // or last record.
        list.getChildAt(1).findViewById<android.view.View>(R.id.catch_his_item).performClick()
        val result = AppDriver.next(history) as CatHisResultActivity
        assertEquals("two", result.findViewById<TextView>(R.id.catch_his_result_text).text.toString())
        val qr = result.findViewById<ImageView>(R.id.catch_his_result_qrcode)
        AppDriver.waitUntil { qr.drawable != null }
        assertEquals("two", QrDecoder.decode((qr.drawable as BitmapDrawable).bitmap))

        AppDriver.click(result, R.id.catch_his_result_share)
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser's inner intent must carry an image type, so the QR picture is shared rather
        // than the text.
        assertEquals("image/*", @Suppress("DEPRECATION") chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
        AppDriver.click(result, R.id.catch_his_result_save)
        AppDriver.waitUntil { ShadowToast.getTextOfLatestToast() == "Saved successfully" }
        AppDriver.click(result, R.id.catch_his_result_back)
        assertTrue(result.isFinishing)
    }

    /** Deleting asks first: cancel and close keep the row, confirm removes exactly that row. */
    @Test
    fun deleteAsksAndRemovesExactlyThatRow() {
        val (history, list) = openHistory(3)
        // Both ways of dismissing without confirming are tried on the first row; each must close
        // the popup and leave the list untouched.
        for (keep in listOf(R.id.hint_delete_cancel, R.id.hint_delete_close)) {
            list.getChildAt(0).findViewById<android.view.View>(R.id.catch_his_item_delete).performClick()
            AppDriver.idle()
            // The popup is read from the application shadow after the idle above has let it show.
            val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
            assertTrue(popup.isShowing)
            popup.contentView.findViewById<android.view.View>(keep).performClick()
            AppDriver.idle()
            assertTrue(!popup.isShowing)
        }
        assertEquals(listOf("one", "two", "three"), AppConfig.historyList)

        // Deleting the middle row shows that the row at the clicked position is the one removed;
        // removing any other row would leave a different pair.
        list.getChildAt(1).findViewById<android.view.View>(R.id.catch_his_item_delete).performClick()
        AppDriver.idle()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<android.view.View>(R.id.hint_delete_confirm).performClick()
        // The list is laid out again after removal, so the test waits until two children remain.
        AppDriver.waitUntil { list.childCount == 2 }
        assertEquals(listOf("one", "three"), shown(list))
        assertEquals(listOf("one", "three"), AppConfig.historyList)
        // The deletion is also written to preferences as a JSON array under CatchHistory.
        assertEquals("[\"one\",\"three\"]", AdPrefs.prefs.decodeString("CatchHistory"))
        history.finish()
    }

    /** Job 13: going to the background saves the list, and a new start lists it again. */
    @Test
    fun historyIsKeptAcrossStarts() {
        // The home screen is built with Robolectric directly because pausing and stopping it is
        // what triggers saving; the wait below covers a save that finishes asynchronously.
        val home = Robolectric.buildActivity(CatHomeActivity::class.java).setup()
        home.pause().stop()
        AppDriver.waitUntil { AdPrefs.prefs.decodeString("CatchHistory") != null }

        // Emptying the in-memory list and then rerunning the application's onCreate shows that the
        // records come back from preferences, not from memory.
        AppDriver.clearHistory()
        (RuntimeEnvironment.getApplication() as CatApp).onCreate()
        assertEquals(listOf("one", "two", "three"), AppConfig.historyList)
        val (_, list) = openHistory(3)
        assertEquals(listOf("one", "two", "three"), shown(list))
    }
}
