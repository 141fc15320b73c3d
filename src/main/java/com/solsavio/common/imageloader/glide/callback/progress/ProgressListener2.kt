package com.solsavio.common.imageloader.glide.callback.progress

/**
 * Single-method callback for image load progress.
 */
interface ProgressListener2 {
    fun onProgress(progress: Int)
}
