/*
 * Listeners are registered by exact URL string in a shared concurrent map. intercept wraps the
 * body only when a listener exists for the URL. A counting source then computes the percentage as
 * the body is consumed and posts each new value.
 */
package com.solsavio.common.imageloader.glide.callback.progress

import android.os.Looper
import com.solsavio.base.utils.MainHandler
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source

/**
 * OkHttp 拦截器: 按请求地址把下载进度 (0~100) 交给登记的监听，在主线程回调
 */
object ProgressInterceptor : Interceptor {
    /**
     * A concurrent map, because callers add and remove listeners while OkHttp threads read it.
     */
    private val listeners = ConcurrentHashMap<String, ImageProgressListener>()
    private val handler by lazy { MainHandler(Looper.getMainLooper()) }

    fun addListener(url: String, listener: ImageProgressListener) {
        listeners[url] = listener
    }

    fun removeListener(url: String) {
        listeners.remove(url)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Looked up after the response arrives. The key must equal the request URL string exactly,
        // query included.
        val listener = listeners[chain.request().url().toString()] ?: return response
        val body = response.body() ?: return response
        return response.newBuilder().body(ProgressBody(body, listener)).build()
    }

    private class ProgressBody(private val body: ResponseBody, private val listener: ImageProgressListener) : ResponseBody() {
        /**
         * Built once, so repeated source() calls share one counting stream instead of restarting
         * the count.
         */
        private val source by lazy { Okio.buffer(CountingSource(body.source())) }

        override fun contentType(): MediaType? = body.contentType()

        override fun contentLength(): Long = body.contentLength()

        override fun source(): BufferedSource = source

        private inner class CountingSource(delegate: Source) : ForwardingSource(delegate) {
            private var totalRead = 0L
            private var progress = -1

            override fun read(sink: Buffer, byteCount: Long): Long {
                val read = super.read(sink, byteCount)
                if (read > 0) {
                    totalRead += read
                }
                val total = contentLength()
                // Without a known length only the end of the body is reported.
                val percent = when {
                    read == -1L -> 100
                    // E.g. 500 of 2000 bytes read gives 25, and the end of the stream yields 100.
                    total > 0 -> (totalRead * 100 / total).toInt()
                    else -> progress
                }
                // Posting only on a change keeps the main thread from being flooded; a second
                // end-of-stream read repeats 100 and posts nothing.
                if (percent != progress) {
                    progress = percent
                    handler.post { listener.onProgress(percent) }
                }
                return read
            }
        }
    }
}
