/*
 * Lays out the More screen and wires its four rows to CatMoreClickListener by index 0 to 3, with
 * shareUrl ready before any click reads it.
 */
package com.lanrodor.qrcat.catactivity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ads3.CatMoreClickListener
import com.lanrodor.qrcat.R

/**
 * More screen: back, share the app's link, Privacy and About.
 */
class CatMoreActivity : AppCompatActivity() {
    /** The app's store page, which share sends as text. */
    @JvmField
    var shareUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.catch_layout_more)
        // Built from packageName, which needs the activity's context, so it is set here in
        // onCreate.
        shareUrl = "https://play.google.com/store/apps/details?id=$packageName"
        findViewById<View>(R.id.catch_more_back).setOnClickListener(CatMoreClickListener(this, 0))
        findViewById<View>(R.id.catch_more_share_parent).setOnClickListener(CatMoreClickListener(this, 1))
        findViewById<View>(R.id.catch_more_privacy_parent).setOnClickListener(CatMoreClickListener(this, 2))
        findViewById<View>(R.id.catch_more_about_parent).setOnClickListener(CatMoreClickListener(this, 3))
    }
}
