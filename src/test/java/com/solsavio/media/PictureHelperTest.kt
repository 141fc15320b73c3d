package com.solsavio.media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import com.solsavio.media.utils.helper.PictureHelper
import com.solsavio.test.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The evidence picture: the photo gets its date, place and QR stamp at its own size.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PictureHelperTest {

    @Test
    fun stampedPictureReplacesThePhotoAndReachesTheListener() {
        PictureHelper.init(Robolectric.buildActivity(android.app.Activity::class.java).setup().get())
        val photo = File.createTempFile("photo", ".jpg")
        photo.outputStream().use { Bitmap.createBitmap(IntArray(300 * 200) { Color.GRAY }, 300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val before = photo.length()
        var result: Bitmap? = null

        PictureHelper.generateAttestationAsync(photo.path, "m-1", "2024-01-01 10:00:00", "30.5,114.3", "武汉市洪山区",
            object : PictureHelper.BitmapCallback {
                override fun onBitmapReady(filePath: String, bit: Bitmap?) {
                    result = bit
                }
            })
        waitUntil { result != null }

        assertEquals(300, result!!.width)
        assertEquals(200, result!!.height)
        assertEquals(300, BitmapFactory.decodeFile(photo.path).width)
        assertNotEquals(before, photo.length())
    }
}
