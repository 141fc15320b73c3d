/*
 * Submits a withdrawal request. It checks the four bank fields, then builds a map from the bank
 * details, the ids from WithdrawalInfoModel and the given urlList, and posts it. On success it
 * posts a commission-update event on RxBus, sets the activity result and moves to the withdrawal
 * record screen.
 */
package com.solsavio.account.presenter

import android.app.Activity
import android.text.TextUtils
import com.solsavio.account.model.WithdrawalInfoModel
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.RxSchedulers
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.http.repository.HttpParams
import contract.WithdrawalContract
import app.subscriber.ApiResponseSubscriber

class WithdrawalPresenter : WithdrawalContract.Presenter() {
    override fun applyWithdrawal(
        bankBranchName: String?,
        bankCard: String?,
        bankName: String?,
        name: String?,
        bundle: WithdrawalInfoModel,
        urlList: List<String>,
    ) {
        // TextUtils.isEmpty is true for null or a zero-length string, so a value made only of
        // spaces passes. The checks run in the order name, card, bank, branch, and only the first
        // missing field is reported.
        if (TextUtils.isEmpty(name)) {
            loadingView?.showToast("请输入正确的开户名称")
            return
        }
        if (TextUtils.isEmpty(bankCard)) {
            loadingView?.showToast("请输入正确的银行卡号")
            return
        }
        if (TextUtils.isEmpty(bankName)) {
            loadingView?.showToast("请输入正确的开户银行")
            return
        }
        if (TextUtils.isEmpty(bankBranchName)) {
            loadingView?.showToast("请输入正确的开户分支行")
            return
        }
        // appendAny and paramsAny are used because this map holds lists, the logIdList and
        // urlList, next to plain strings; withdrawalType is always "1" here.
        val params = HttpParams().appendAny("bankBranchName", bankBranchName)
            .appendAny("bankCard", bankCard)
            .appendAny("bankName", bankName)
            .appendAny("name", name)
            .appendAny("logIdList", bundle.getIds())
            .appendAny("urlList", urlList)
            .appendAny("withdrawalType", "1")
            .paramsAny()
        addDisposable(
            AccountSubscribe.applyWithdrawal(params)
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : ApiResponseSubscriber<Any?>() {
                    override fun onStart() {
                        super.onStart()
                        loadingView?.showLoading()
                    }

                    // After a failure the form stays open with its input, and doResponse receives
                    // the server's message.
                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        super.onFailure(e, errorMsg)
                        doResponse(errorMsg)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        loadingView?.hideLoading()
                    }

                    override fun onSuccess(t: Any?) {
                        super.onSuccess(t)
                        loadingView?.showToast("申请提交成功")
                        // The commission-update event is posted before this screen navigates away.
                        RxBus.instance.post(RxEvent("com.solsavio.baoquan.APP_USER_COMMISSION_UPDATE"))
                        // RESULT_FIRST_USER is 1, so the result code is 10000; it is set before
                        // finish is called on the value navigate returns.
                        activity?.setResult(Activity.RESULT_FIRST_USER + 9999)
                        loadingView?.navigate("/account/WithdrawalRecordActivity")?.finish()
                    }

                })
        )

    }
}
