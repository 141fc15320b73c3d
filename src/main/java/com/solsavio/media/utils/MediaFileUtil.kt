package com.solsavio.media.utils

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

/**
 * 媒体文件工具
 */
object MediaFileUtil {
    /**
     * 视频首帧, 读取失败为 null
     */
    @JvmStatic
    fun getFirstFrame(path: String): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.frameAtTime
        } catch (e: RuntimeException) {
            null
        } finally {
            retriever.release()
        }
    }
}
