/*
 * Scans QR codes from the camera or from a picked picture. Once camera permission is held,
 * startCamera binds a back-camera preview and a frame analysis, and frames are decoded on a
 * single-thread executor. The first non-blank text goes to the main thread, is added to
 * AppConfig.historyList and opens in CatScanResultActivity; placement 45's interstitial is then
 * checked, and the screen finishes. A picked picture, after storage permission, is decoded by
 * ScanImagesCoroutine on the IO dispatcher. EasyPermissions routes permission results back by
 * request code.
 */
package com.lanrodor.qrcat.catactivity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ads.AdManager
import app.ads.ShareUtils
import app.ads3.CatScanClickListener
import app.ads3.ScanImagesCoroutine
import app.camera.config.AspectRatioConfig
import app.qrcode.QrDecoder
import com.lanrodor.qrcat.R
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions
import java.util.concurrent.Executors

/**
 * Scan screen: the camera preview, whose frames are decoded, the torch, and a picture from the
 * gallery.
 */
class CatScanActivity : AppCompatActivity(), EasyPermissions.PermissionCallbacks {
    companion object {
        /**
         * Request codes that onPermissionsGranted and onActivityResult use to tell the three flows
         * apart.
         */
        private const val REQUEST_STORAGE = 23199124
        private const val REQUEST_CAMERA = 23199125
        private const val REQUEST_PICK = 23199126

        /** Asks for the storage permissions; once they are granted, opens the picture picker. */
        @JvmStatic
        fun requestCatchPermission(activity: CatScanActivity) {
            if (EasyPermissions.hasPermissions(activity, *ShareUtils.storagePermissions)) {
                activity.startActivityForResult(
                    Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK
                )
            } else {
                // A grant returns through onPermissionsGranted, which calls this method again to
                // open the picker; the pick returns under REQUEST_PICK.
                EasyPermissions.requestPermissions(
                    activity, "Scanning a picture needs access to your pictures",
                    REQUEST_STORAGE, *ShareUtils.storagePermissions
                )
            }
        }
    }

    /**
     * One thread, so frames are decoded one after another off the main thread; it is shut down in
     * onDestroy.
     */
    private val analysisExecutor = Executors.newSingleThreadExecutor()
    /**
     * Stays null until binding succeeds, so without a camera the torch button does nothing.
     */
    private var camera: Camera? = null
    private var torchOn = false
    /**
     * Several frames can decode before finish takes effect; this flag, used only on the main
     * thread, lets just the first open a result.
     */
    private var frameDecoded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.catch_layout_scan)
        findViewById<View>(R.id.catch_scan_back).setOnClickListener(CatScanClickListener(this, 1))
        findViewById<View>(R.id.catch_album_parent).setOnClickListener(CatScanClickListener(this, 0))
        findViewById<View>(R.id.catch_light_parent).setOnClickListener {
            camera?.let {
                torchOn = !torchOn
                it.cameraControl.enableTorch(torchOn)
            }
        }
        // Without permission, the camera waits until onPermissionsGranted receives REQUEST_CAMERA.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            startCamera()
        } else {
            EasyPermissions.requestPermissions(
                this, "Scanning needs the camera", REQUEST_CAMERA, Manifest.permission.CAMERA
            )
        }
    }

    /** Binds a preview and a frame analysis, built by AspectRatioConfig, to the back camera. */
    private fun startCamera() {
        try {
            val future = ProcessCameraProvider.getInstance(this)
            // The provider arrives asynchronously, and the listener runs on the main executor,
            // where CameraX expects bindToLifecycle to be called.
            future.addListener({
                try {
                    val config = AspectRatioConfig(this)
                    val selector = config.createCaptureConfig(
                        CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK)
                    )
                    val preview = config.createInternalConfig(Preview.Builder())
                    preview.setSurfaceProvider(findViewById<PreviewView>(R.id.previewView).surfaceProvider)
                    // KEEP_ONLY_LATEST drops frames that arrive during a decode, so slow decoding
                    // never builds a queue.
                    val analysis = config.buildConfig(
                        ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    )
                    analysis.setAnalyzer(analysisExecutor) { analyzeFrame(it) }
                    val provider = future.get()
                    // Clears earlier bindings, so a second startCamera does not bind the use cases
                    // twice.
                    provider.unbindAll()
                    camera = provider.bindToLifecycle(this, selector, preview, analysis)
                } catch (e: Exception) {
                    // No usable camera: the screen stays open for the picture scan.
                }
            }, ContextCompat.getMainExecutor(this))
        } catch (e: Exception) {
        }
    }

    private fun analyzeFrame(image: ImageProxy) {
        // use closes the ImageProxy even if decoding throws; an image left open would stop further
        // frames from arriving.
        val report = image.use { QrDecoder.decode(it.toBitmap()) }
        if (!report.isNullOrBlank()) {
            runOnUiThread { onFrameDecoded(report) }
        }
    }

    /** A decoded frame goes the way a decoded picture goes. */
    private fun onFrameDecoded(report: String) {
        // Example: frames A and B both decode; A sets the flag and opens the result, and B returns
        // here.
        if (frameDecoded) return
        frameDecoded = true
        AppConfig.historyList.add(report)
        startActivity(Intent(this, CatScanResultActivity::class.java).putExtra("reportResult", report))
        AdManager.showInterAdIfAllowed(this, 45)
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks, other request codes and a missing Uri are ignored.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data?.data != null) {
            // The job belongs to lifecycleScope, so it is cancelled when the screen is destroyed.
            lifecycleScope.launch(Dispatchers.IO) { ScanImagesCoroutine(this@CatScanActivity, data.data).run() }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Any other granted code is the storage request, so the picker request runs again and now
        // opens.
        if (requestCode == REQUEST_CAMERA) startCamera() else requestCatchPermission(this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Camera and storage denials get the same toast, and the screen stays open.
        Toast.makeText(this, "Permission not granted, unable to use", Toast.LENGTH_SHORT).show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the raw result to EasyPermissions, which calls the granted or denied method above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        analysisExecutor.shutdown()
    }
}
