/*
 * Saves a picture to the gallery. A local path is saved directly; otherwise the URL is downloaded
 * under a generated name and the view is told the saved path.
 */
package com.solsavio.evidence.presenter

import android.text.TextUtils
import com.solsavio.base.utils.DateFormatter
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.media.utils.helper.PictureHelper
import contract.PictureSaveContract
import java.util.UUID

class PictureSavePresenter : PictureSaveContract.Presenter() {

    override fun onImageSelected(filePath: String?, fileUrl: String) {
        // Both a null and an empty path fall back to downloading fileUrl.
        if (TextUtils.isEmpty(filePath)) {
            saveToGallery(fileUrl)
        } else {
            PictureHelper.saveToGallery(filePath)
        }
    }

    override fun saveToGallery(fileUrl: String) {
        val time = DateFormatter.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis())
        // The random UUID keeps names apart when the same user saves twice within the same second.
        val fileName = "${AccountHelper.getUserId()}_${time}_${UUID.randomUUID()}.jpg"
        PictureHelper.downloadPicture(fileUrl, fileName, object : PictureHelper.PathCallback {
            override fun onPathReady(filePath: String) {
                loadingView?.onSaved(filePath)
            }
        })
    }

}
