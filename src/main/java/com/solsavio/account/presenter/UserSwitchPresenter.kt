/*
 * Switches the signed-in account to another role. It fetches the user record for the role's
 * user_id, stores the record and the role through AccountHelper, posts a user-switch event on
 * RxBus and closes the current activity. Nothing is stored unless the fetch succeeds.
 */
package com.solsavio.account.presenter

import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.RxSchedulers
import com.solsavio.common.model.UserModel
import com.solsavio.common.model.UserRoleModel
import com.solsavio.common.utils.helper.AccountHelper
import contract.UserSwitchContract
import app.subscriber.ApiResponseSubscriber

class UserSwitchPresenter : UserSwitchContract.Presenter() {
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
                        // On failure nothing is saved and the activity stays open; only doResponse
                        // reacts.
                        doResponse(errorMsg)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        loadingView?.hideLoading()
                    }

                    override fun onSuccess(t: UserModel?) {
                        super.onSuccess(t)
                        // The user and the role are saved before the event is posted, so the new
                        // account is already stored when the event goes out.
                        AccountHelper.saveUser(t)
                        AccountHelper.saveRole(model)
                        RxBus.instance.post(RxEvent("com.solsavio.baoquan.APP_USER_SWITCH"))
                        activity?.finish()
                    }
                })
        )
    }
}
