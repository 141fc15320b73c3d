/*
 * The View receives a nullable invite code together with a non-null Bitmap. shareKol and saveKol
 * take a kolName and a nullable Bitmap, and copyInviteCode takes a nullable code.
 */
package contract

import android.graphics.Bitmap
import app.base.BasePresenter
import app.base.LoadingView

/**
 * 推广邀请码: 二维码, 复制链接, 分享或保存推广卡片
 */
interface InviteContract {
    interface View : LoadingView {
        fun showInviteCode(code: String?, image: Bitmap)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun copyInviteCode(inviteCode: String?)
        abstract fun shareKol(kolName: String, bitmap: Bitmap?)
        abstract fun saveKol(kolName: String, bitmap: Bitmap?)
        abstract fun loadInviteCode()
    }
}
