/*
 * uploadSuccess hands back the object key and path of the chosen image. downloadTemplate has no
 * callback in this View.
 */
package contract

import app.base.BasePresenter
import app.base.LoadingView

/**
 * 授权委托书: 上传与下载模板
 */
interface EntrustLetterContract {
    interface View : LoadingView {
        fun uploadSuccess(objectKey: String, path: String)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun selectAndUploadImage()

        abstract fun downloadTemplate()
    }
}
