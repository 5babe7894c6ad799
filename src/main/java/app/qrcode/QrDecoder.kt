/*
 * Reads a bitmap's ARGB pixels into a luminance source, binarizes it and runs the ZXing QR reader;
 * any read failure becomes null.
 */
package app.qrcode

import android.graphics.Bitmap
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.ReaderException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

object QrDecoder {
    /** The text of the QR code in [bitmap], or null when it holds none. */
    fun decode(bitmap: Bitmap): String? {
        // One int per pixel, row after row; a stride equal to the width packs the rows with no
        // gaps.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return try {
            // TRY_HARDER makes the reader search longer, which costs time on every frame passed
            // in.
            QRCodeReader().decode(
                BinaryBitmap(HybridBinarizer(source)),
                mapOf(DecodeHintType.TRY_HARDER to true, DecodeHintType.CHARACTER_SET to "UTF-8")
            ).text
        } catch (e: ReaderException) {
            null
        }
    }
}
