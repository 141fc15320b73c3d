/*
 * Same View callback as EntrustLetterContract, but the Presenter only selects and uploads.
 * uploadSuccess carries no index.
 */
package contract

import app.base.BasePresenter
import app.base.LoadingView

/**
 * 选一张图片上传 (营业执照)
 */
interface EntrustUploadContract {
    interface View : LoadingView {
        fun uploadSuccess(objectKey: String, path: String)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun selectAndUploadImage()
    }
}
