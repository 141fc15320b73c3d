/*
 * Callback that receives a load progress value as an integer.
 */
package com.solsavio.common.imageloader.glide.callback.progress

interface ImageProgressListener {
    fun onProgress(progress: Int)
}
