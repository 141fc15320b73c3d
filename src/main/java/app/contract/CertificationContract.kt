/*
 * Pairs the personal real-name certification screen with its presenter: the presenter submits the
 * form and later queries the result by certify id, and it answers through the view, which learns
 * the certify id before verification starts.
 */
package app.contract

import app.base.BasePresenter
import app.base.LoadingView

/**
 * 个人实名认证 (人脸识别)
 */
interface CertificationContract {
    interface View : LoadingView {
        /** 认证交给支付宝完成, 回到页面后按 certifyId 查询结果 */
        fun onCertifyIdReady(certifyId: String)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun submit(
            username: String?, idCard: String?, job: Int?, userSource: Int?, otherJob: String?,
            bizCode: String?, select: Boolean
        )

        abstract fun queryResult(certifyId: String)
    }
}
