/*
 * onImageSelected takes a nullable local filePath with a required fileUrl. saveToGallery needs
 * only the URL, and onSaved reports the resulting path.
 */
package contract

import app.base.BasePresenter
import app.base.LoadingView

/**
 * 下载图片, 保存到相册
 */
interface PictureSaveContract {
    interface View : LoadingView {
        fun onSaved(filePath: String)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun onImageSelected(filePath: String?, fileUrl: String)
        abstract fun saveToGallery(fileUrl: String)
    }
}
