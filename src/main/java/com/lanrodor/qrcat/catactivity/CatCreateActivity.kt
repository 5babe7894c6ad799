/*
 * Shows a screen with a back image and thirteen item rows whose views come from a lazily built
 * binding. onCreate gives each view its own CatCreateClickListener with a distinct integer: 0 for
 * the back image and 1 to 13 for the rows. openEditor takes such an integer, runs it through
 * checkCreateEnum and toCreateEnum, and starts CatCreateEditActivity with the converted value as
 * the "createEnum" extra.
 */
package com.lanrodor.qrcat.catactivity

import createenum.checkCreateEnum
import createenum.toCreateEnum

import androidx.viewbinding.ViewBindings

import bindings.ActivityCatCreateBinding

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import app.ads3.CatCreateClickListener
import com.lanrodor.qrcat.R

class CatCreateActivity : AppCompatActivity() {
    companion object {
        /**
         * The back image's listener gets defaultMode (0), which keeps it apart from the row codes
         * 1 to 13.
         */
        const val defaultMode = 0
    }

    // Inflates the layout and reports the first required view that is missing
    val binding: ActivityCatCreateBinding by lazy {
        val view = layoutInflater.inflate(R.layout.catch_layout_create, null, false)
        // id is set before each lookup, so when a lookup fails it still names the view that was
        // missing.
        var id = R.id.catch_create_back
        // Each `?: return@lookup` leaves the block at the first missing view and falls through to
        // the throw below. The return@lazy at the end skips that throw only when every lookup has
        // succeeded.
        run lookup@{
            val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.catch_create_back) ?: return@lookup
            id = R.id.catch_create_title
            // The title is only checked for presence; it is never passed to the binding.
            ViewBindings.findChildViewById<ImageView>(view, R.id.catch_create_title) ?: return@lookup
            id = R.id.create_item_contact
            val layout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.create_item_contact) ?: return@lookup
            id = R.id.create_item_email
            val layout1 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.create_item_email) ?: return@lookup
            id = R.id.create_item_fb
            val layout2 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.create_item_fb) ?: return@lookup
            id = R.id.create_item_ins
            val layout3 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.create_item_ins) ?: return@lookup
            id = R.id.create_item_phone
            val layout4 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.create_item_phone) ?: return@lookup
            id = R.id.create_item_pos
            val layout5 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.create_item_pos) ?: return@lookup
            id = R.id.create_item_sms
            val layout6 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.create_item_sms) ?: return@lookup
            id = R.id.create_item_text
            val layout7 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.create_item_text) ?: return@lookup
            id = R.id.create_item_twitter
            val layout8 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.create_item_twitter) ?: return@lookup
            id = R.id.create_item_url
            val layout9 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.create_item_url) ?: return@lookup
            id = R.id.create_item_whatsapp
            val layout10 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.create_item_whatsapp) ?: return@lookup
            id = R.id.create_item_wifi
            val layout11 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.create_item_wifi) ?: return@lookup
            id = R.id.create_item_youtube
            val layout12 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.create_item_youtube) ?: return@lookup
            // layout through layout12 follow the lookup order: contact, email, fb, ins, phone,
            // pos, sms, text, twitter, url, whatsapp, wifi and youtube. onCreate numbers the
            // listeners in this same order, so reordering either place changes which code each row
            // sends.
            return@lazy ActivityCatCreateBinding(
                view as LinearLayout,
                imageView, layout, layout1, layout2,
                layout3, layout4, layout5, layout6,
                layout7, layout8, layout9, layout10,
                layout11, layout12
            )
        }
        // Reached only when a lookup returned null; id then names that view's resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding here triggers inflation and the view checks, so a missing view throws
        // during onCreate.
        setContentView(binding.root)
        // Each code is its binding position plus one; e.g. layout4 (create_item_phone) is the
        // fifth row and gets 5.
        binding.imageView.setOnClickListener(CatCreateClickListener(this, defaultMode))
        binding.layout.setOnClickListener(CatCreateClickListener(this, 1))
        binding.layout1.setOnClickListener(CatCreateClickListener(this, 2))
        binding.layout2.setOnClickListener(CatCreateClickListener(this, 3))
        binding.layout3.setOnClickListener(CatCreateClickListener(this, 4))
        binding.layout4.setOnClickListener(CatCreateClickListener(this, 5))
        binding.layout5.setOnClickListener(CatCreateClickListener(this, 6))
        binding.layout6.setOnClickListener(CatCreateClickListener(this, 7))
        binding.layout7.setOnClickListener(CatCreateClickListener(this, 8))
        binding.layout8.setOnClickListener(CatCreateClickListener(this, 9))
        binding.layout9.setOnClickListener(CatCreateClickListener(this, 10))
        binding.layout10.setOnClickListener(CatCreateClickListener(this, 11))
        binding.layout11.setOnClickListener(CatCreateClickListener(this, 12))
        binding.layout12.setOnClickListener(CatCreateClickListener(this, 13))
    }

    /**
     * The integer goes through checkCreateEnum, labelled "createEnum", before toCreateEnum
     * converts it, so the check sees the raw value first.
     */
    fun openEditor(createEnumInt: Int) {
        checkCreateEnum(createEnumInt, "createEnum")
        val createEnum = toCreateEnum(createEnumInt)
        val intent = Intent(this, CatCreateEditActivity::class.java)
        // The editor receives the converted value under the key "createEnum", not the raw integer.
        intent.putExtra("createEnum", createEnum)
        startActivity(intent)
    }
}
