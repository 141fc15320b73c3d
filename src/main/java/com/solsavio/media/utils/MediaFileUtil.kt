/*
 * Storage and media helpers for evidence files.
 */
package com.solsavio.media.utils

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.StatFs
import config.AppStorage

/**
 * 媒体文件工具
 */
object MediaFileUtil {
    /**
     * 证据文件所在存储的可用空间不少于 mb 兆字节
     */
    @JvmStatic
    fun hasFreeSpace(context: Context, mb: Long): Boolean {
        // An empty configured path falls back to the app's internal files directory, the same
        // fallback RecorderHelper uses for its output.
        val path = AppStorage.STORAGE_PATH.ifEmpty { context.filesDir.absolutePath }
        // mb is converted to bytes; hasFreeSpace(context, 5120) needs at least 5,368,709,120
        // available bytes.
        return StatFs(path).availableBytes >= mb * 1024 * 1024
    }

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
            // Runs on success and on failure alike, so the retriever is always released.
            retriever.release()
        }
    }
}
