/*
 * Wraps Glide behind the ImageLoaderApi interface as a lazily created singleton, offering one
 * method per loading style: plain, circular, rounded or per-corner, bitmap-only, uncached,
 * authorized, progress-tracked and download-only. Every loading method except downloadFile builds
 * a Glide request from the ImageView's context and delivers the result into that view. loadAny,
 * loadWithError and loadWithDefaultPlaceholder all reach loadWithListener, which accepts only four
 * source types. Progress loading pairs a per-url listener in ProgressInterceptor with a request
 * listener that unregisters it once the image arrives.
 */
package com.solsavio.common.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.solsavio.common.BaseApplication
import com.solsavio.common.R
import com.solsavio.common.imageloader.glide.callback.GlideModule
import com.solsavio.common.imageloader.glide.callback.GlideRequestListener
import com.solsavio.common.imageloader.glide.callback.ImageLoaderApi
import com.solsavio.common.imageloader.glide.callback.progress.ProgressCallback
import com.solsavio.common.imageloader.glide.callback.progress.ProgressInterceptor
import com.solsavio.common.imageloader.glide.callback.progress.ImageProgressListener
import com.solsavio.common.utils.helper.AccountHelper

import java.io.File

class ImageLoader private constructor() : GlideModule(), ImageLoaderApi {

    companion object {
        /**
         * Kotlin's lazy delegate creates the single instance on first access and is synchronized
         * by default, so concurrent first calls still get one object.
         */
        @JvmStatic
        val instance: ImageLoader by lazy { ImageLoader() }
    }

    override fun loadAny(img: ImageView, obj: Any?) {
        // A null source never reaches loadWithListener, which would throw for it; the loading
        // shape is shown instead.
        if (obj == null) {
            img.setImageResource(R.drawable.shape_image_loading)
            return
        }
        // Error resource 0 is passed through, and any exception from loadWithListener, such as an
        // unsupported source type, is printed and swallowed here, so the view keeps whatever it
        // showed before.
        try {
            loadWithError(img, obj, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun loadBytes(img: ImageView, bytes: ByteArray?) {
        Glide.with(img.context)
                .asBitmap()
                .load(bytes)
                .placeholder(R.drawable.shape_image_loading)
                .error(0)
                .dontAnimate()
                .listener(null)
                .into(img)
    }

    override fun loadWithDefaultPlaceholder(img: ImageView, url: Any?, listener: GlideRequestListener<Drawable>?) {
        loadWithListener(img, url, R.drawable.shape_image_loading, 0, listener)
    }

    override fun downloadFile(context: Context, url: String?, listener: GlideRequestListener<File>?) {
        Glide.with(context)
                .downloadOnly()
                .load(url)
                .listener(listener)
                .submit()

    }

    /**
     * The source must be a String, Bitmap, Uri or Int; anything else, including null, throws
     * RuntimeException. Callers other than loadAny, such as loadWithError and
     * loadWithDefaultPlaceholder, let that exception propagate.
     */
    override fun loadWithListener(img: ImageView, url: Any?, loading: Int, error: Int, listener: GlideRequestListener<Drawable>?) {
        if ((url is String 
                        || url is Bitmap 
                        || url is Uri 
                        || url is Int)) {
            Glide.with(img.context)
                    .load(url)
                    .placeholder(loading)
                    .error(error)
                    .dontAnimate()
                    .listener(listener)
                    .into(img)
        } else {
            throw RuntimeException("string is not String or Bimap class type")
        }
    }

    override fun loadWithError(img: ImageView, url: Any?, error: Int) {
        loadWithListener(img, url, R.drawable.shape_image_loading, error, null)
    }

    /**
     * Both the memory and disk caches are bypassed, so every call fetches and decodes again; the
     * result is delivered as a Bitmap through BitmapImageViewTarget.
     */
    override fun loadBitmap(img: ImageView, url: String?, listener: GlideRequestListener<Bitmap?>?) {
        Glide.with(img.context)
                .asBitmap()
                .load(url)
                .apply(RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .placeholder(R.drawable.shape_image_loading2)
                .dontAnimate()
                .listener(listener)
                .into(BitmapImageViewTarget(img))
    }

    override fun loadCircle(img: ImageView, url: String?, error: Int) {
        Glide.with(img.context)
                .load(url)
                .apply(RequestOptions
                        .circleCropTransform())
                .placeholder(R.drawable.shape_image_loading_round)
                .error(error)
                .dontAnimate()
                .into(img)
    }

    /**
     * The round loading shape serves as both the placeholder and the error image.
     */
    override fun loadCircleDefault(img: ImageView, url: String?) {
        loadCircle(img, url, R.drawable.shape_image_loading_round)
    }

    /**
     * Delegates with error resource 0, so only the uniform corner radius differs from loadRounded.
     */
    override fun loadWithRadius(img: ImageView, url: String?, radius: Int) {
        loadRounded(img, url, 0, radius)
    }

    override fun loadRounded(img: ImageView, url: String?, error: Int, roundingRadius: Int) {
        Glide.with(img.context)
                .load(url)
                .apply(RequestOptions
                        .bitmapTransform(RoundedCorners(roundingRadius)))
                .placeholder(R.drawable.shape_image_loading)
                .error(error)
                .dontAnimate()
                .into(img)
    }

    override fun loadWithCorners(img: ImageView, url: String?, error: Int, radius: Int, corner: BooleanArray) {
        // Glide's GranularRoundedCorners takes top-left, top-right, bottom-right, bottom-left, so
        // indices 3 and 2 are swapped here. For radius 8 and flags [true, false, false, true],
        // top-left and bottom-right get 8 and the other two corners stay square.
        val r = radius.toFloat()
        // corner needs at least four entries, or indexing throws. Only the first four are used:
        // left top, right top, left bottom, right bottom.
        val round = GranularRoundedCorners(if (corner[0]) r else 0f, if (corner[1]) r else 0f,
                if (corner[3]) r else 0f, if (corner[2]) r else 0f)
        Glide.with(img.context)
                .load(url)
                .transform(round)
                .placeholder(R.drawable.shape_image_loading)
                .error(error)
                .dontAnimate()
                .into(img)
    }

    /**
     * Same as loadWithCorners with error resource 0.
     */
    override fun loadWithCornerFlags(img: ImageView, url: String?, radius: Int, corner: BooleanArray) {
        loadWithCorners(img, url, 0, radius, corner)
    }

    override fun loadFromUrl(img: ImageView, url: String?) {
        // Takes the video frame at 1,000,000 microseconds
        Glide.with(img.context)
                .applyDefaultRequestOptions(RequestOptions()
                        .frame(1000000)
                        .centerCrop())
                .load(url)
                .dontAnimate()
                .into(img)
    }

    override fun loadWithProgress(img: ImageView, url: String, callback: ProgressCallback?) {
        // The adapter only forwards percentages from the interceptor to the caller's callback.
        val progressListener = ProgressAdapter(callback)
        // The progress listener is registered under the url before the request starts and removed
        // only in ImageRequestListener.handleResource, so the same url string must be used for both.
        ProgressInterceptor.addListener(url, progressListener)
        // Caching is disabled so the image is always downloaded through the interceptor; a cached
        // hit would produce no progress events.
        Glide.with(img.context)
                .load(url)
                .apply(RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .addListener(ImageRequestListener(callback, url))
                .into(img)
    }

    override fun loadWithAuthorization(img: ImageView, url: String?) {
        // A null url returns without touching the view, leaving its current image in place.
        if (url == null) return
        val authorization = AccountHelper.getToken()
        // The token is added as an Authorization header; with caching off below, each load is
        // fetched again with the token current at that moment.
        val glideUrl = GlideUrl(
                url, LazyHeaders.Builder().addHeader("Authorization", authorization.toString()).build())
        Glide.with(img.context)
                .load(glideUrl)
                .dontAnimate()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(img)
    }

    /**
     * The source is passed to Glide unchecked, unlike loadWithListener, and nothing is read from
     * or written to either cache.
     */
    override fun loadNoCache(img: ImageView, url: Any?) {
        Glide.with(img.context)
                .load(url)
                .dontAnimate()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(img)
    }

    override fun clearDiskCache(context: Context) {
        // Glide's clearDiskCache must run off the main thread, so it is started on a new thread
        // and the method returns before clearing ends.
        Thread(Runnable { Glide.get(context).clearDiskCache() }).start()
    }

    override fun clearMemory(context: Context) {
        // Glide requires clearMemory on the main thread, so callers must invoke this there.
        Glide.get(context).clearMemory()
    }

    override val cacheDir: File?
        get() {
            val context = BaseApplication.instance
            // Requires BaseApplication.instance to be set; if it is null, the non-null assertion
            // throws.
            return Glide.getPhotoCacheDir(context?.applicationContext!!)
        }

    
    /**
     * Bridges Glide request events to the ProgressCallback: handleReady reports the start, and
     * handleResource unregisters the url's progress listener before reporting completion.
     */
    private class ImageRequestListener internal constructor(private val callback: ProgressCallback?, private val url: String) : GlideRequestListener<Drawable>() {
        override fun handleResource(resource: Drawable?) {
            ProgressInterceptor.removeListener(url)
            callback?.onComplete()
        }

        override fun handleReady() {
            callback?.onStart()
        }
    }

    
    private class ProgressAdapter constructor(private val callback: ProgressCallback?) : ImageProgressListener {
        override fun onProgress(percentage: Int) {
            callback?.onProgress(percentage)
        }
    }
}
