/*
 * Three-stage load listener: onStart, then percentage updates, then onComplete.
 */
package com.solsavio.common.imageloader.glide.callback.progress

/**
 * 带进度的图片加载回调 (主线程)
 */
interface ProgressCallback {
    fun onStart()

    fun onProgress(progress: Int)

    fun onComplete()
}
