/*
 * The nested BasePresenter hides app.base.BasePresenter, which is why the supertype is written
 * fully qualified. It is typed on plain LoadingView because this contract has no View of its own.
 */
package contract

import app.base.LoadingView
import com.solsavio.evidence.model.AccessDetailModel

/**
 * 音视频存证: 保存图片或视频, 下载证据包
 */
interface AudioVisualContract {
    abstract class BasePresenter : app.base.BasePresenter<LoadingView>() {
        abstract fun saveMedia(title: String, fileUrl: String?, video: Boolean)
        abstract fun downloadAccessZip(model: AccessDetailModel)
    }
}
