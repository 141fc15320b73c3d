package com.solsavio.media.utils

import android.content.Context
import android.os.StatFs
import config.AppStorage

object MediaFileUtil {
    /**
     * 证据文件所在存储的可用空间不少于 mb 兆字节
     */
    @JvmStatic
    fun hasFreeSpace(context: Context, mb: Long): Boolean {
        val path = AppStorage.STORAGE_PATH.ifEmpty { context.filesDir.absolutePath }
        return StatFs(path).availableBytes >= mb * 1024 * 1024
    }
}
