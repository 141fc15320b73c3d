/*
 * Keeps the URI as a string and parses it on each read, so the object stays Serializable.
 */
package com.solsavio.common.imageloader.album

import android.net.Uri
import java.io.Serializable

/**
 * 相册选中的一张图片: 路径与内容地址
 */
data class MediaBean(val path: String, private val uriString: String?) : Serializable {
    val uri: Uri?
        get() = uriString?.let { Uri.parse(it) }
}
