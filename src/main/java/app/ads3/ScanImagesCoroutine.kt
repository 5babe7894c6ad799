/*
 * Loads the image at imageUri, decodes a QR code from it and, on a non-blank result, records it in
 * history, opens the scan result screen, shows an interstitial and finishes the scan activity. Any
 * exception from loading or decoding is swallowed, which leaves the scan screen open with no
 * message.
 */
package app.ads3

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import app.ads.AdManager
import config.AppConfig
import app.qrcode.QrDecoder
import com.lanrodor.qrcat.catactivity.CatScanActivity
import com.lanrodor.qrcat.catactivity.CatScanResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScanImagesCoroutine(private val scanActivity: CatScanActivity, private val imageUri: Uri?) {
    suspend fun run() {
        try {
            val bitmap: Bitmap = MediaStore.Images.Media.getBitmap(
                scanActivity.contentResolver,
                imageUri
            )
            val report: String? = QrDecoder.decode(bitmap)
            // A null or blank decode result does nothing, so the user stays on the scan screen.
            if (!report.isNullOrBlank()) {
                AppConfig.historyList.add(report)
                val intent: Intent = Intent(
                    scanActivity,
                    CatScanResultActivity::class.java
                )
                intent.putExtra("reportResult", report)
                scanActivity.startActivity(intent)

                // Only the ad call is moved to the main dispatcher. The bitmap load, the decode
                // and startActivity run on whatever context calls run().
                withContext(Dispatchers.Main) {
                    AdManager.showInterAdIfAllowed(scanActivity, 45)
                }
                // Only finish once a result was found and handed over
                try {
                    scanActivity.finish()
                } catch (_: Exception) {
                }
            }
        } catch (e: Exception) {
        }
    }
}
