/*
 * Turns Glide's success and failure callbacks into two abstract hooks, handleReady and
 * handleResource. Both run through a handler built on the main looper. A success passes the loaded
 * resource and a failure passes null, so subclasses handle both outcomes in one method.
 */
package com.solsavio.common.imageloader.glide.callback

import android.os.Looper
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.solsavio.base.utils.MainHandler

abstract class GlideRequestListener<R> : RequestListener<R> {

    private val weakHandler: MainHandler by lazy {
        MainHandler(
            Looper.getMainLooper()
        )
    }

    init {
        // Posting defers the abstract hook instead of calling it from the constructor, while
        // subclass state may still be uninitialised.
        weakHandler.post{ handleReady() }
    }

    override fun onResourceReady(
        resource: R,
        model: Any?,
        target: Target<R>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        dispatchResource(resource)
        // Returning false lets Glide carry on and set the resource on the target itself.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<R>?,
        isFirstResource: Boolean
    ): Boolean {
        // A failure is reported as a null resource; the exception is not passed on.
        dispatchResource(null)
        return false
    }

    private fun dispatchResource(resource: R?) {
        weakHandler.post{ handleResource(resource) }
    }

    abstract fun handleResource(resource: R?)

    abstract fun handleReady()
}
