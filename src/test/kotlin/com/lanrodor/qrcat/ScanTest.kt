/*
 * Tests scanning: picking a gallery picture, the permission prompts, the camera screen without a
 * camera, the result screen's copy and share, and the camera configuration and callback classes.
 * Pictures are written as PNG files to a temporary folder and handed to the scan screen as a
 * picker result. A custom shadow makes MediaStore decode those files, so the scanner sees real
 * pixels. History is cleared before each test so checks for a single scanned entry hold.
 */
package com.lanrodor.qrcat

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.util.Size
import android.widget.EditText
import androidx.camera.core.ImageAnalysis
import app.ads.ShareUtils
import app.camera.CameraStateForwarder
import cameraengine.CameraErrors
import cameraengine.CameraState
import cameraerror.CameraError
import cameraexceptions.CameraExceptions
import cameralisteners.CameraCallbacks
import app.camera.config.AspectRatioConfig
import app.camera.config.PresetResolutionConfig
import com.lanrodor.qrcat.catactivity.CatScanActivity
import com.lanrodor.qrcat.catactivity.CatScanResultActivity
import config.AppConfig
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import java.io.File
import android.content.ContentResolver
import android.graphics.BitmapFactory
import android.provider.MediaStore
import org.robolectric.shadows.ShadowToast
import qrcode.QrCodeUtils

/**
 * GalleryBitmaps is registered for every test in this class, replacing MediaStore's bitmap lookup.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ScanTest.GalleryBitmaps::class])
class ScanTest {
    /** Robolectric's MediaStore gives a blank bitmap; as on Android, the picture's stream is decoded. */
    @Implements(MediaStore.Images.Media::class)
    class GalleryBitmaps {
        /**
         * A shadow for a static Android method must itself be static, hence the companion object
         * with JvmStatic.
         */
        companion object {
            @JvmStatic
            @Implementation
            fun getBitmap(cr: ContentResolver, url: Uri): Bitmap =
                cr.openInputStream(url)!!.use { BitmapFactory.decodeStream(it) }
        }
    }

    @Before
    fun clear() = AppDriver.clearHistory()

    /**
     * Permissions are granted on the application shadow, so screens started afterwards already
     * hold them.
     */
    private fun grant(vararg permissions: String) =
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)

    @get:Rule
    val folder = TemporaryFolder()

    private fun picture(bitmap: Bitmap): Uri {
        // nanoTime in the name keeps two pictures from one test in separate files.
        val file = File(folder.root, "picture${System.nanoTime()}.png")
        // PNG is lossless and ignores the quality value, so the picked file has exactly the
        // generated pixels.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** Picks [uri] in the picture picker that the album button opens. */
    private fun pick(scan: CatScanActivity, uri: Uri) {
        AppDriver.click(scan, R.id.catch_album_parent)
        val picker = shadowOf(scan).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        assertEquals("image/*", picker.type)
        // Delivers the picker result straight back to the scan screen as if the user had chosen
        // [uri]; no picker is actually launched.
        shadowOf(scan).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
    }

    /** Job 7: a picture with a QR code opens its result and is listed; one without leaves the screen open. */
    @Test
    fun pictureScanDecodesACodeAndIgnoresAPictureWithout() {
        // Storage permission is granted first, so the album button opens the picker instead of
        // asking.
        grant(*ShareUtils.storagePermissions)
        val scan = AppDriver.start(CatScanActivity::class.java)
        // A plain white 300 by 300 bitmap contains no code.
        val blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        pick(scan, picture(blank))
        // No change of state is expected for the blank picture, so the test allows a fixed mix of
        // fake and real time for decoding before checking that nothing happened.
        AppDriver.idle(500)
        Thread.sleep(500)
        AppDriver.idle(500)
        assertFalse(scan.isFinishing)
        assertTrue(AppConfig.historyList.isEmpty())

        pick(scan, picture(QrCodeUtils.createQrBitmap("https://example.org/scan")))
        // A successful decode finishes the scan screen, so the test waits for that.
        AppDriver.waitUntil { scan.isFinishing }
        val result = AppDriver.next(scan)
        assertEquals(CatScanResultActivity::class.java, result.javaClass)
        assertEquals("https://example.org/scan", result.findViewById<EditText>(R.id.catch_scan_result_input).text.toString())
        assertEquals(listOf("https://example.org/scan"), AppConfig.historyList)
    }

    /** Refusing the storage permission answers with a message, not a crash. */
    @Test
    fun refusedStoragePermissionIsAnswered() {
        // Nothing is granted here, so the album button must request the storage permissions first.
        val scan = AppDriver.start(CatScanActivity::class.java)
        AppDriver.click(scan, R.id.catch_album_parent)
        val request = shadowOf(scan).lastRequestedPermission
        assertEquals(ShareUtils.storagePermissions.toList(), request.requestedPermissions.toList())
        // The callback is called directly, with DENIED for every requested permission, since no
        // permission dialog is shown in the test.
        scan.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        )
        assertEquals("Permission not granted, unable to use", ShadowToast.getTextOfLatestToast())
        assertFalse(scan.isFinishing)
    }

    /** Job 6: the camera screen asks for the camera, opens without one, and the torch and back work. */
    @Test
    fun cameraScreenOpensWithoutACamera() {
        // Without the camera permission, starting the screen itself requests it.
        val asking = AppDriver.start(CatScanActivity::class.java)
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(asking).lastRequestedPermission.requestedPermissions.toList())

        grant(Manifest.permission.CAMERA)
        val scan = AppDriver.start(CatScanActivity::class.java)
        // A second screen started after the grant skips the request; one second of fake clock lets
        // the work posted at start run before the clicks.
        AppDriver.idle(1000)
        AppDriver.click(scan, R.id.catch_light_parent)
        // With no camera present, the torch button must neither crash the screen nor close it.
        assertFalse(scan.isFinishing)
        AppDriver.click(scan, R.id.catch_scan_back)
        assertTrue(scan.isFinishing)
    }

    /** Job 8: the result screen copies, shares and closes. */
    @Test
    fun scanResultCopiesSharesAndCloses() {
        // The result screen takes the scanned text from the reportResult extra.
        val intent = Intent(RuntimeEnvironment.getApplication(), CatScanResultActivity::class.java)
            .putExtra("reportResult", "WIFI:home")
        val result = AppDriver.start(CatScanResultActivity::class.java, intent)
        AppDriver.click(result, R.id.catch_scan_result_copy)
        // Under Robolectric the clipboard service is shadowed, so the copied clip can be read
        // back.
        val clipboard = result.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("WIFI:home", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Copied to clipboard!", ShadowToast.getTextOfLatestToast())
        AppDriver.click(result, R.id.catch_scan_result_share)
        val chooser = shadowOf(result).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        assertEquals("WIFI:home", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        AppDriver.click(result, R.id.catch_scan_result_back)
        assertTrue(result.isFinishing)
    }

    /** The camera configs pick the ratio nearer the display's, 4:3 or 16:9, and refuse both settings at once. */
    @Test
    fun cameraConfigsPickTheNearerRatio() {
        // At xxhdpi (3x), 360 by 800 dp is 1080 by 2400 px, a ratio of about 2.22, which is nearer
        // 16:9 than 4:3; 1080 by 1920 is the 16:9 size at that width.
        RuntimeEnvironment.setQualifiers("w360dp-h800dp-xxhdpi")
        val phone = RuntimeEnvironment.getApplication()
        assertEquals(Size(1080, 1920), PresetResolutionConfig(phone).targetSize)
        // With 720 passed, the target becomes 720 by 1280, still 16:9.
        assertEquals(Size(720, 1280), PresetResolutionConfig(phone, 720).targetSize)
        val scan = AppDriver.start(CatScanActivity::class.java)
        assertEquals(1, AspectRatioConfig(scan).aspectRatioIndex)

        // At mdpi (1x), 1024 by 768 dp is 1024 by 768 px, exactly 4:3, so the target keeps that
        // size.
        RuntimeEnvironment.setQualifiers("w1024dp-h768dp-mdpi")
        val tablet = RuntimeEnvironment.getApplication()
        assertEquals(Size(1024, 768), PresetResolutionConfig(tablet).targetSize)
        // A new activity is started so that AspectRatioConfig reads the changed qualifiers.
        assertEquals(0, AspectRatioConfig(AppDriver.start(CatScanActivity::class.java)).aspectRatioIndex)

        // A plain builder is accepted; a builder already given a target aspect ratio makes
        // buildConfig throw IllegalArgumentException.
        PresetResolutionConfig(tablet).buildConfig(ImageAnalysis.Builder())
        assertThrows(IllegalArgumentException::class.java) {
            PresetResolutionConfig(tablet).buildConfig(ImageAnalysis.Builder().setTargetAspectRatio(0))
        }
    }

    /** The camera engine's open, error and close reports reach the forwarder's listener. */
    @Test
    fun cameraReportsReachTheForwardersListener() {
        // Records every callback in order, so the three reports can be checked by position.
        val seen = mutableListOf<Any>()
        val forwarder = CameraStateForwarder(object : CameraCallbacks.CameraListener {
            override fun onStateChanged(cameraState: CameraState) { seen.add(cameraState) }
            override fun onError(error: Exception) { seen.add(error) }
        })
        val opened = CameraState()
        forwarder.onOpened(opened)
        forwarder.onError(CameraError())
        forwarder.onClosed()
        // An engine CameraError must reach the listener as CameraErrors.GenericError, and closing
        // must arrive as a ClosedException carrying the fixed message.
        assertEquals(opened, seen[0])
        assertTrue(seen[1] is CameraErrors.GenericError)
        assertEquals("Camera is closed", (seen[2] as CameraExceptions.ClosedException).message)
    }
}
