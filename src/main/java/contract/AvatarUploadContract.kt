/*
 * selectAvatar takes a slot index, and onUploaded reports an index together with an object key and
 * a path. This lets several image slots share one View.
 */
package contract

import app.base.BasePresenter
import app.base.LoadingView

/**
 * 按位置选图上传
 */
interface AvatarUploadContract {
    interface View : LoadingView {
        fun onUploaded(index: Int, objectKey: String, path: String)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun selectAvatar(index: Int)
    }
}
