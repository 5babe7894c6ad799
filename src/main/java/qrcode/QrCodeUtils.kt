/*
 * Encodes text with the ZXing QR writer into a bit matrix of the requested size, then copies it
 * pixel by pixel into an ARGB bitmap.
 */
package qrcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

object QrCodeUtils {
    /** The QR code of [text] as a black-on-white Bitmap of [size] pixels square. */
    fun createQrBitmap(text: String, size: Int = 600): Bitmap {
        val matrix = QRCodeWriter().encode(
            text, BarcodeFormat.QR_CODE, size, size,
            mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 2)
        )
        // Pixel i is column i % size and row i / size; for example, with size 600, i 601 is column
        // 1, row 1.
        val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }
}
