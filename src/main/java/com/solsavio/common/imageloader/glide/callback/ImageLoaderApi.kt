/*
 * Declares image operations: loading into an ImageView from untyped models, bytes or URL strings,
 * with placeholders, listeners, circle and corner shapes or progress. It also covers file download
 * and cache clearing.
 */
package com.solsavio.common.imageloader.glide.callback

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.solsavio.common.imageloader.glide.callback.progress.ProgressCallback
import java.io.File

/**
 * 图片加载接口，由 ImageLoader 实现
 */
interface ImageLoaderApi {
    fun loadAny(img: ImageView, obj: Any?)

    fun loadBytes(img: ImageView, bytes: ByteArray?)

    /**
     * The listener type follows the resource: Drawable for view loads, File for downloadFile and
     * nullable Bitmap for loadBitmap.
     */
    fun loadWithDefaultPlaceholder(img: ImageView, url: Any?, listener: GlideRequestListener<Drawable>?)

    fun downloadFile(context: Context, url: String?, listener: GlideRequestListener<File>?)

    fun loadWithListener(img: ImageView, url: Any?, loading: Int, error: Int, listener: GlideRequestListener<Drawable>?)

    fun loadWithError(img: ImageView, url: Any?, error: Int)

    fun loadBitmap(img: ImageView, url: String?, listener: GlideRequestListener<Bitmap?>?)

    fun loadCircle(img: ImageView, url: String?, error: Int)

    fun loadCircleDefault(img: ImageView, url: String?)

    fun loadWithRadius(img: ImageView, url: String?, radius: Int)

    fun loadRounded(img: ImageView, url: String?, error: Int, roundingRadius: Int)

    fun loadWithCorners(img: ImageView, url: String?, error: Int, radius: Int, corner: BooleanArray)

    fun loadWithCornerFlags(img: ImageView, url: String?, radius: Int, corner: BooleanArray)

    fun loadFromUrl(img: ImageView, url: String?)

    /**
     * Unlike the other URL methods, url is non-null here, and progress goes to a ProgressCallback.
     */
    fun loadWithProgress(img: ImageView, url: String, callback: ProgressCallback?)

    fun loadWithAuthorization(img: ImageView, url: String?)

    fun loadNoCache(img: ImageView, url: Any?)

    fun clearDiskCache(context: Context)

    fun clearMemory(context: Context)

    /**
     * Nullable, so callers must handle the case where there is no cache directory.
     */
    val cacheDir: File?
}
