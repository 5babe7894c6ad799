/*
 * Lays out the privacy screen, loads the policy address into its WebView and closes on back.
 */
package com.lanrodor.qrcat.catactivity

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.lanrodor.qrcat.R
import listeners.ActivityClickListener

/**
 * Privacy screen: a web view of the policy page, whose address is the string setting
 * catch_privacy_url.
 */
class CatPrivacyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.catch_layout_privacy)
        // Back finishes this activity through ActivityClickListener, returning to the screen
        // beneath.
        findViewById<View>(R.id.catch_privacy_back).setOnClickListener(ActivityClickListener(this, 3))
        findViewById<WebView>(R.id.catch_privacy_web).loadUrl(getString(R.string.catch_privacy_url))
    }
}
