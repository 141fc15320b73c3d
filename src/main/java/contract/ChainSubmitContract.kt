/*
 * The View receives each ChainFile through addFile. submitEvidence takes a nullable ChainFile
 * list, a single fileName and fileHash, label and pageType, all of them nullable. Its
 * android.view.View parameter is written fully qualified because the nested View interface hides
 * that name.
 */
package contract

import app.base.BasePresenter
import app.base.LoadingView
import com.solsavio.evidence.model.ChainFile

/**
 * 文件/哈希上链: 选文件上传并计算哈希, 查余额, 积分支付后提交
 */
interface ChainSubmitContract {
    interface View : LoadingView {
        fun addFile(file: ChainFile)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun showSourceSelector()

        abstract fun submitEvidence(
            pageType: String?,
            view: android.view.View,
            label: String?,
            fileHashList: List<ChainFile>?,
            fileName: String?,
            fileHash: String?,
            select: Boolean
        )
    }
}
