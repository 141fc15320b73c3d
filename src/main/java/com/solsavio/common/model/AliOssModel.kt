/*
 * Holds an STS credential model and builds upload object keys, choosing a folder and file
 * extension from a type code.
 */
package com.solsavio.common.model

import com.solsavio.base.utils.DateFormatter
import com.solsavio.common.utils.helper.AccountHelper
import java.util.UUID

class AliOssModel {
    /**
     * Starts as a fresh instance, although the type still allows null.
     */
    var sts: AliStsModel? = AliStsModel()

    //app/photo/android/ID_yyyy-MM-dd HH:mm:ss_UUID.jpg 格式
    //app/record/android/ID_yyyy-MM-dd HH:mm:ss_UUID.wav 格式
    //app/video/android/ID_yyyy-MM-dd HH:mm:ss_UUID.mp4(.zip) 格式
    fun objectName(fileType: String, isZip: Boolean): String {
        return run {
            val date = DateFormatter.format(
                "yyyy-MM-dd HH:mm:ss",
                System.currentTimeMillis()
            )
            // Type "2" with isZip true gives app/video/android/<userId>_<date>_<uuid>.zip, and any
            // other unlisted code yields an empty name. The timestamp only goes down to seconds,
            // so the random UUID keeps two names made in the same second apart.
            when (fileType) {
                "1" -> "app/photo/android/" + AccountHelper.getUserId() + "_" + date + "_" + UUID.randomUUID() + ".jpg"
                "2", "4" -> "app/video/android/" + AccountHelper.getUserId() + "_" + date + "_" + UUID.randomUUID() + "." + (if (isZip) "zip" else "mp4")
                "3" -> "app/record/android/" + AccountHelper.getUserId() + "_" + date + "_" + UUID.randomUUID() + ".wav"
                else -> ""
            }
        }
    }

}
