/*
 * Resolves a Uri to a File. It returns null when a file Uri has no path, when the query returns no
 * cursor or no rows, or when the first column of the first row is null.
 */
package documents

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/**
 * 内容地址对应的本地文件: file 地址取其路径, 媒体库地址查其 DATA 列
 */
object UriFileHelper {
    @JvmStatic
    fun fromUri(context: Context, uri: Uri): File? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri.path?.let { File(it) }
        }
        val cursor = context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
        return cursor?.use {
            if (it.moveToFirst() && !it.isNull(0)) File(it.getString(0)) else null
        }
    }
}
