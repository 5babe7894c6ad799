/*
 * Tests the create flow from end to end. The chooser screen opens a form for each kind, the form
 * checks and saves its input, and the result screen shows, saves and shares a generated QR image.
 * Each test opens a form by clicking a chooser row and following the intent it starts, fills
 * EditTexts directly, and saves; a save must finish the form and start the result screen. That
 * screen's intent extras reportResult and createEnum carry the joined text and the kind. Clearing
 * AppConfig.historyList before every test keeps the exact-list assertions valid.
 */
package com.lanrodor.qrcat

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.qrcode.QrDecoder
import com.lanrodor.qrcat.catactivity.CatCreateActivity
import com.lanrodor.qrcat.catactivity.CatCreateEditActivity
import com.lanrodor.qrcat.catactivity.CatCreateResultActivity
import config.AppConfig
import createenum.checkCreateEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * Native graphics mode gives bitmaps real pixels, which decoding the generated QR image depends
 * on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateTest {
    @Before
    fun clear() = AppDriver.clearHistory()

    /**
     * Starts the chooser, clicks [row], and returns the screen that click started; the cast fails
     * the test if a different screen was opened.
     */
    private fun openForm(row: Int): CatCreateEditActivity {
        val create = AppDriver.start(CatCreateActivity::class.java)
        AppDriver.click(create, row)
        return AppDriver.next(create) as CatCreateEditActivity
    }

    /**
     * setText skips the keyboard but still notifies the field's text watchers as typed input
     * would.
     */
    private fun type(form: CatCreateEditActivity, id: Int, text: String) =
        form.findViewById<EditText>(id).setText(text)

    /** Saves the form and returns the result screen it opens. */
    private fun save(form: CatCreateEditActivity): CatCreateResultActivity {
        AppDriver.click(form, R.id.catch_create_edit_create)
        // Checked before following the next intent, so a save that leaves the form open fails here
        // rather than at the cast.
        assertTrue(form.isFinishing)
        return AppDriver.next(form) as CatCreateResultActivity
    }

    /** Each of the 13 rows opens its own kind's form, with that kind's icon. */
    @Test
    fun eachRowOpensItsOwnKind() {
        // Pairs each row id with the kind string its form must report as createEnum; the same
        // strings key the icon map below.
        val rows = listOf(
            R.id.create_item_contact to "Contact", R.id.create_item_email to "Email",
            R.id.create_item_fb to "FaceBook", R.id.create_item_ins to "Ins",
            R.id.create_item_phone to "Phone", R.id.create_item_pos to "Position",
            R.id.create_item_sms to "Sms", R.id.create_item_text to "Text",
            R.id.create_item_twitter to "Twitter", R.id.create_item_url to "Url",
            R.id.create_item_whatsapp to "WhatsApp", R.id.create_item_wifi to "Wifi",
            R.id.create_item_youtube to "Youtube"
        )
        val icons = mapOf(
            "Contact" to R.drawable.catch_create_contact_title, "Email" to R.drawable.catch_create_email_title,
            "FaceBook" to R.drawable.catch_create_fb_title, "Ins" to R.drawable.catch_create_ins_title,
            "Phone" to R.drawable.catch_create_phone_title, "Position" to R.drawable.catch_create_pos_title,
            "Sms" to R.drawable.catch_create_sms_title, "Text" to R.drawable.catch_create_text_title,
            "Twitter" to R.drawable.catch_create_twitter_title, "Url" to R.drawable.catch_create_url_title,
            "WhatsApp" to R.drawable.catch_create_whatsapp_title, "Wifi" to R.drawable.catch_create_wifi_title,
            "Youtube" to R.drawable.catch_create_youtube_title
        )
        // Each round opens a fresh chooser, so one row's form cannot affect the next; the kind is
        // the message of the icon check, naming the row that failed.
        for ((row, kind) in rows) {
            val form = openForm(row)
            assertEquals(kind, form.createEnum)
            val icon = form.findViewById<ImageView>(R.id.catch_create_edit_title).drawable
            assertEquals(kind, icons.getValue(kind), shadowOf(icon).createdFromResId)
        }
        // 0 and 14 must both be rejected with IllegalArgumentException, bracketing the 13 kinds
        // listed above.
        assertThrows(IllegalArgumentException::class.java) { checkCreateEnum(14, "createEnum") }
        assertThrows(IllegalArgumentException::class.java) { checkCreateEnum(0, "createEnum") }
    }

    /** Job 9 and 10: a text code is made, listed in History, and its QR image decodes back to it. */
    @Test
    fun textFormMakesACodeThatDecodesBack() {
        val form = openForm(R.id.create_item_text)
        assertEquals("Please input the content", form.findViewById<EditText>(R.id.catch_create_edit_input).hint)
        // Saving with an empty input must only show a toast and keep the form open.
        AppDriver.click(form, R.id.catch_create_edit_create)
        assertEquals("Please enter the content", ShadowToast.getTextOfLatestToast())
        assertFalse(form.isFinishing)

        type(form, R.id.catch_create_edit_input, "hello qr")
        val result = save(form)
        // A single entry also shows that the empty attempt above added nothing to history.
        assertEquals(listOf("hello qr"), AppConfig.historyList)
        val icon = result.findViewById<ImageView>(R.id.catch_create_result_title).drawable
        assertEquals(R.drawable.catch_create_item_text_icon, shadowOf(icon).createdFromResId)
        val qr = result.findViewById<ImageView>(R.id.catch_create_result_qrcode)
        // The QR image is set on the view asynchronously, so the test waits for a drawable before
        // decoding it.
        AppDriver.waitUntil { qr.drawable != null }
        // Decoding the shown bitmap checks the whole round trip, not merely that some image
        // appeared.
        assertEquals("hello qr", QrDecoder.decode((qr.drawable as BitmapDrawable).bitmap))

        AppDriver.click(result, R.id.catch_create_result_save)
        // Saving the image finishes asynchronously and reports through a toast, so the test waits
        // for that text.
        AppDriver.waitUntil { ShadowToast.getTextOfLatestToast() == "Saved successfully" }
        AppDriver.click(result, R.id.catch_create_result_share)
        // The chooser is read from the application's shadow, so it is found whichever context
        // started it.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        AppDriver.click(result, R.id.catch_create_result_back)
        assertTrue(result.isFinishing)
    }

    /** Back on the form closes it and saves nothing. */
    @Test
    fun backClosesTheFormWithoutSaving() {
        val form = openForm(R.id.create_item_url)
        type(form, R.id.catch_create_edit_input, "https://example.org")
        AppDriver.click(form, R.id.catch_create_edit_back)
        assertTrue(form.isFinishing)
        assertTrue(AppConfig.historyList.isEmpty())
        // null means the form finished without starting a result screen.
        assertEquals(null, shadowOf(form).nextStartedActivity)
    }

    /** Each Wi-Fi type view stores its own type and is the one highlighted. */
    @Test
    fun wifiTypeViewsStoreTheirOwnType() {
        // Each view id is paired with the type text that must begin the report.
        val types = listOf(
            R.id.catch_create_edit_wifi_type1 to "WPA/WPA2",
            R.id.catch_create_edit_wifi_type2 to "None",
            R.id.catch_create_edit_wifi_type3 to "WEP"
        )
        for ((view, type) in types) {
            // A fresh form each round, so the previous round's selection cannot carry over.
            val form = openForm(R.id.create_item_wifi)
            AppDriver.click(form, view)
            for ((other, _) in types) {
                val colour = form.findViewById<TextView>(other).currentTextColor
                // Only the clicked view has the highlighted colour; the other two keep the plain
                // colour.
                assertEquals(if (other == view) Color.parseColor("#FFEBD4") else Color.parseColor("#8F3E43"), colour)
            }
            type(form, R.id.catch_create_edit_wifi_input_name, "home")
            type(form, R.id.catch_create_edit_wifi_input_password, "secret")
            val result = save(form)
            // The report is the type text followed by name and password with no separators; for
            // example, None, home and secret give Nonehomesecret.
            assertEquals(type + "homesecret", result.intent.getStringExtra("reportResult"))
        }
    }

    /** The forms with several fields join them into the report. */
    @Test
    fun multiFieldFormsJoinTheirFields() {
        val sms = openForm(R.id.create_item_sms)
        type(sms, R.id.catch_create_edit_sms_input_phone, "123")
        type(sms, R.id.catch_create_edit_sms_input_msg, "hi")
        // Phone then message, joined with no separator: 123 and hi give 123hi.
        assertEquals("123hi", save(sms).intent.getStringExtra("reportResult"))

        val contact = openForm(R.id.create_item_contact)
        type(contact, R.id.catch_create_edit_contact_input_first, "Ann")
        type(contact, R.id.catch_create_edit_contact_input_second, "Road 1")
        type(contact, R.id.catch_create_edit_contact_input_phone, "555")
        type(contact, R.id.catch_create_edit_contact_input_email, "a@b.c")
        val result = save(contact)
        // Fields join in the order first, second, phone, email, again with no separators.
        assertEquals("AnnRoad 1555a@b.c", result.intent.getStringExtra("reportResult"))
        assertEquals("Contact", result.intent.getStringExtra("createEnum"))
    }
}
