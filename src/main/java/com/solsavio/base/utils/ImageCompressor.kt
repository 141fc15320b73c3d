/*
 * Shrinks images to fit size limits and rewrites rotated photos upright. scaleBitmap is the shared
 * step: it caps width at 720 or height at 1280, and every compress and save path runs through it.
 * The file-based paths write a new full-quality JPEG into the app's external files dir and return
 * that file. If an IOException occurs, they fall back to returning their input. compressToMaxSize
 * works in memory only, lowering JPEG quality until the byte count fits.
 */
package com.solsavio.base.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Date
import java.util.UUID

object ImageCompressor {

    /**
     * 图片的压缩
     *
     */
    @JvmStatic
    @JvmOverloads
    fun compressToMaxSize(bitmap: Bitmap, maxSize: Int = 512): ByteArrayOutputStream {

        // 图片的缩放方法
        val sizeBitmap = scaleBitmap(bitmap)
        val baos = ByteArrayOutputStream()
        // Quality starts at 100 and drops by 10 per pass, so there are at most ten recompressions;
        // at 0 the loop stops even if the result is still over maxSize.
        var options = 100
        // options(压缩率 0~100), 把压缩后的数据存放到ByteArrayOutputStream中
        sizeBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos)
        // 判断如果图片大于maxSize(KB),继续压缩 防止生成的图片过大
        while (baos.toByteArray().size / 1024 > maxSize && options > 0) {
            // 重置ByteArrayOutputStream 即清空ByteArrayOutputStream
            baos.reset()
            // 如果压缩后还大于maxSize,降低质量再次压缩
            options -= 10
            // 把压缩后的数据存放到ByteArrayOutputStream中
            sizeBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos)
        }
        LogUtil.d("length",baos.toByteArray().size.toString())
        return baos
    }

    /**
     * 图片的缩放方法
     *
     * @param bitmap 源
     * @return 生成缩放后的bitmap
     */
    @JvmStatic
    fun scaleBitmap(bitmap: Bitmap): Bitmap {
        val w = bitmap.width
        val h = bitmap.height
        val matrix = Matrix()
        // Width is checked first: 1440x3000 gets scale 0.5 and becomes 720x1500, leaving the
        // height over 1280. The height cap applies only when the width is at most 720.
        var scale = when {
            w > 720 -> {
                LogUtil.d("w", bitmap.width.toString())
                LogUtil.d("h", bitmap.height.toString())
                720f / w
            }
            h > 1280 -> {
                LogUtil.d("w", bitmap.width.toString())
                LogUtil.d("h", bitmap.height.toString())
                1280f / h
            }
            else -> {
                // No cap is exceeded, so the image is copied at its original size.
                1f
            }
        }
        matrix.postScale(scale, scale)
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix,
                true)
    }

    /** 读取照片exif信息中的旋转角度  */
    private fun readExifRotation(path: String): Float {
        var exif: ExifInterface
        try {
            exif = ExifInterface(path)
        } catch (e: IOException) {
            return 0f
        }

        // Only the three rotate tags map to angles; flip and transpose orientations, like a
        // missing tag, give 0.
        val rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL)

        return when (rotation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }
    }

    /**
     * Returns the input file untouched when there is no rotation or an IOException occurs.
     * Otherwise it returns a new upright JPEG at quality 100.
     */
    @JvmStatic
    fun fixOrientation(context: Context, file: File): File {
        var returnFile=file
        val rotation = readExifRotation(file.getPath())
        if (rotation != 0f) {
            try {
                val m = Matrix()
                m.postRotate(rotation)

                var bitmap: Bitmap = BitmapFactory.decodeFile(file.getPath())
                var fixedOrientationBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), m, true)
                // Output is named by the current second in the app's external files dir; if that
                // dir is null, File falls back to the bare name.
                // A random UUID follows the second, so images made within one second keep their own files.
                val tempFile = File(context.getExternalFilesDir(null)?.absolutePath, "${DateFormatter.format("yyyyMMdd_HHmmss", Date())}_${UUID.randomUUID()}.jpg")
                val out = FileOutputStream(tempFile)
                fixedOrientationBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
                out.close()
                fixedOrientationBitmap.recycle()

                returnFile= tempFile
            } catch (e: IOException) {
            }
        }
        return returnFile
    }

    @JvmStatic
    @JvmOverloads
    fun compressFileToSize(context: Context, file: File, sizeLimit: Long = 100 * 1024.toLong()): File {
        var returnFile=file
            // Files under sizeLimit (default 102400 bytes) are returned as they are.
            if (file.length() >= sizeLimit) {
                try {
                    val options = BitmapFactory.Options()
                    // Decodes only the dimensions, so no pixel memory is allocated for this first
                    // pass.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(file.getPath(), options)
                    var sampleSize = 1f
                    val originWidth = options.outWidth
                    val originHeight = options.outHeight
                    if (originWidth > 720) {
                        // Example: width 2000 gives 2000/480 = 4.17, and adding 0.5 before
                        // truncation rounds it to inSampleSize 4.
                        sampleSize = originWidth / 480f
                    } else if (originHeight > 1280) {
                        // Example: 700x3000 gives 3000/1080 = 2.78, which rounds to 3.
                        sampleSize = originHeight / 1080f
                    }

                    options.inJustDecodeBounds = false
                    options.inSampleSize = (sampleSize + 0.5).toInt()
                    val rotatedBitmap = BitmapFactory.decodeFile(file.getPath(), options)

                    // The subsampled bitmap is then capped at 720 wide or 1280 tall. A 2000-wide
                    // image subsampled by 4 is about 500 wide and is not scaled further.
                    var bmp=scaleBitmap(rotatedBitmap)
                    val tempFile = File(context.getExternalFilesDir(null)?.absolutePath, "${DateFormatter.format("yyyyMMdd_HHmmss", Date())}_${UUID.randomUUID()}.jpg")
                    val out = FileOutputStream(tempFile)
                    // Saving at quality 100 means any size drop comes from fewer pixels, so the
                    // new file may still exceed sizeLimit.
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    out.flush()
                    out.close()
                    bmp.recycle()
                    returnFile= tempFile
                } catch (e: IOException) {
                }
            }
        return returnFile
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1; only its own buffer is closed,
     * so inputStream stays open for the caller.
     */
    fun readStreamToBytes(inputStream: InputStream): ByteArray {
        val bufferSize = 1024
        val outputStream = ByteArrayOutputStream()
        val buffer = ByteArray(bufferSize)
        do {
            val amountRead = inputStream.read(buffer)
            if (amountRead == -1) {
                break
            }
            outputStream.write(buffer, 0, amountRead)
        } while (true)

        outputStream.close()
        return outputStream.toByteArray()
    }

    @JvmStatic
    fun getBitmapSize(bitmap: Bitmap): Int {
        return bitmap.getAllocationByteCount() // 不小于 getByteCount 的值，具体 API 说明和 getByteCount 不一样
    }
    /**
     * 压缩图片并且保存到磁盘（100kb以上要做压缩）
     *
     * @param mContext
     * @param rawBitmap
     */
    @JvmStatic
    fun compressAndSaveBitmap(mContext: Context, rawBitmap: Bitmap): Bitmap {

        // The threshold counts allocated pixel bytes, not encoded size: a 160x160 ARGB_8888 bitmap
        // is exactly 102400 and goes on to be scaled.
        if (getBitmapSize(rawBitmap) < 102400) {
           return  rawBitmap
        }
        var rawPicPath: File
        var drawingCache = rawBitmap
        try {

            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true

            var sampleSize = 1f
            val originWidth = options.outWidth
            val originHeight = options.outHeight
            if (originWidth > 720) {
                sampleSize = originWidth / 480f
            } else if (originHeight > 1280) {
                sampleSize = originWidth / 1080f
            }
            options.inJustDecodeBounds = false
            options.inSampleSize = (sampleSize + 0.5).toInt()
            var out: FileOutputStream

            // The returned bitmap is this scaled copy; the JPEG written below is a side effect
            // whose path is not returned.
            drawingCache = scaleBitmap(rawBitmap)

            rawPicPath = File(mContext.getExternalFilesDir(null)?.absolutePath, "${DateFormatter.format("yyyyMMdd_HHmmss", Date())}_${UUID.randomUUID()}.jpg")

            try {
                out = FileOutputStream(rawPicPath)
            } catch (e1: FileNotFoundException) {
                // If the file cannot be opened, the scaled bitmap is still returned without
                // anything being saved.
                return drawingCache
            }
            drawingCache.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
            return drawingCache
        } catch (e: IOException) {
            return drawingCache
        }
    }
}
