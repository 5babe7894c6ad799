/*
 * Lays out home and wires its four buttons to one CatHomeClickListener type, told apart by index.
 * It then asks AdManager to load native placement 35 with a HomeNativeAdCallback bound to this
 * screen. onDestroy drops the shared callback.
 */
package com.lanrodor.qrcat.catactivity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdManager
import app.ads3.CatHomeClickListener
import app.ads3.HomeNativeAdCallback
import com.google.android.gms.ads.nativead.NativeAdView
import com.lanrodor.qrcat.R

/**
 * Home screen: More, Scan, History and Create, and a native-ad slot.
 */
class CatHomeActivity : AppCompatActivity() {
    /**
     * Looked up lazily on first read, so it must not be read before setContentView has run.
     */
    val catchHomeNative: NativeAdView by lazy { findViewById(R.id.catch_home_native) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.catch_layout_home)
        // One listener type for the four buttons: 0 more, 1 scan, 2 history, 3 create.
        findViewById<View>(R.id.catch_home_menu).setOnClickListener(CatHomeClickListener(this, 0))
        findViewById<View>(R.id.catch_home_scan).setOnClickListener(CatHomeClickListener(this, 1))
        findViewById<View>(R.id.catch_home_his).setOnClickListener(CatHomeClickListener(this, 2))
        findViewById<View>(R.id.catch_home_create).setOnClickListener(CatHomeClickListener(this, 3))
        AdManager.loadNativeAd(35, HomeNativeAdCallback(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared callback so a late ad event does not reach this destroyed screen.
        AdManager.nativeCallback = null
    }
}
