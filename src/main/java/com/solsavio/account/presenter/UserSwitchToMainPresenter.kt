/*
 * Switches the signed-in account to another role and then opens the main screen. It fetches the
 * user record for the role's user_id and stores that record and the role through AccountHelper.
 * Instead of posting an event, it sets a result code on the current activity and navigates to the
 * main screen.
 */
package com.solsavio.account.presenter

import android.app.Activity
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxSchedulers
import com.solsavio.common.model.UserModel
import com.solsavio.common.model.UserRoleModel
import com.solsavio.common.utils.helper.AccountHelper
import contract.UserSwitchToMainContract
import app.subscriber.ApiResponseSubscriber

class UserSwitchToMainPresenter : UserSwitchToMainContract.Presenter() {
    override fun switchUser(model: UserRoleModel) {
        addDisposable(
            AccountSubscribe.getUserInfo(model.user_id.toString())
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : ApiResponseSubscriber<UserModel?>() {
                    override fun onStart() {
                        super.onStart()
                        loadingView?.showLoading()
                    }

                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        super.onFailure(e, errorMsg)
                        // On failure nothing is saved, no result is set and the activity stays
                        // open.
                        doResponse(errorMsg)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        loadingView?.hideLoading()
                    }

                    override fun onSuccess(t: UserModel?) {
                        super.onSuccess(t)
                        AccountHelper.saveUser(t)
                        AccountHelper.saveRole(model)
                        // RESULT_FIRST_USER is 1, so the result code set here is 1 + 9999 = 10000.
                        activity?.setResult(Activity.RESULT_FIRST_USER + 9999)
                        // finish is called on whatever navigate returns, and only if that value is
                        // non-null.
                        loadingView?.navigate("/app/MainActivity")?.finish()
                    }
                })
        )
    }
}
