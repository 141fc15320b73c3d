/*
 * Loads the image file as a bitmap and copies its ARGB pixels into an RGBLuminanceSource. It then
 * binarises them with HybridBinarizer and passes the result to ZXing's MultiFormatReader.
 */
package qrcode

import android.graphics.BitmapFactory
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.ReaderException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.io.File

/**
 * 识别图片中的二维码 (ZXing), 耗时操作, 须在子线程调用
 */
object QrCodeDecoder {
    /**
     * @return 二维码内容, 图片无法读取或未识别时为 null
     */
    @JvmStatic
    fun decode(path: String): String? {
        // A missing path or a directory returns null before any stream is opened.
        val bitmap = File(path).takeIf { it.isFile }?.inputStream()?.use { BitmapFactory.decodeStream(it) } ?: return null
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return try {
            // TRY_HARDER makes the reader search longer, and MultiFormatReader is not limited to
            // QR codes.
            MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.TRY_HARDER to true)).text
        } catch (e: ReaderException) {
            null
        }
    }
}
