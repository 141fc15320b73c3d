/*
 * Turns account-screen actions into network calls, confirmation dialogs, permission prompts and
 * route changes, and reports the results back through loadingView. The network methods fetch data
 * through AccountSubscribe, store what they get in AccountHelper, and then either pass it to the
 * view or post an RxBus event. Most decisions branch on an AuthModel. routeByAuthStatus branches
 * on realStatus and userType, while ensureStoragePermission lets checkKolEligibility run only once
 * the storage permission group is granted. When no AuthModel is loaded yet, those entry points
 * start loadAuthInfo and return, so the caller must invoke them again after the data arrives.
 */
package com.solsavio.account.presenter

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import callback.DialogCallback
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.base.utils.AppFlags
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.RxSchedulers
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.model.AuthModel
import com.solsavio.common.model.MainInfoModel
import com.solsavio.common.model.UserInfoModel
import com.solsavio.common.model.UserRoleModel
import com.solsavio.common.utils.helper.AccountHelper
import contract.AccountContract
import dialog.MessageDialog
import okhttp3.RequestBody
import permission.PermissionCallback
import permission.PermissionRequest
import com.yanzhenjie.permission.Permission
import app.subscriber.ApiResponseSubscriber

/**
 * Each network call is registered through addDisposable, and its callbacks run on the main thread
 * via RxSchedulers.ioMain().
 */
class AccountPresenter : AccountContract.Presenter() {
    /**
     * Loads the main info with a loading indicator shown around the request. On success the result
     * is only stored through AccountHelper.saveMainInfo and the view is not told, so any screen
     * that needs it must read it from AccountHelper. Error messages go to doResponse.
     */
    fun loadMainInfo() {
        addDisposable(AccountSubscribe.mainInfo()
            .compose(RxSchedulers.ioMain())
            .subscribeWith(object : ApiResponseSubscriber<MainInfoModel?>() {
                override fun onStart() {
                    super.onStart()
                    loadingView?.showLoading()
                }

                override fun onFailure(t: Throwable?, message: String?) {
                    super.onFailure(t, message)
                    doResponse(message)
                }

                override fun onComplete() {
                    super.onComplete()
                    loadingView?.hideLoading()
                }

                override fun onSuccess(data: MainInfoModel?) {
                    super.onSuccess(data)
                    AccountHelper.saveMainInfo(data)
                }
            }))
    }

    fun checkUserRoles() {
        addDisposable(AccountSubscribe.userRoles()
            .compose(RxSchedulers.ioMain())
            .subscribeWith(object : ApiResponseSubscriber<List<UserRoleModel>?>() {
                override fun onStart() {
                    super.onStart()
                    loadingView?.showLoading()
                }

                override fun onFailure(t: Throwable?, message: String?) {
                    super.onFailure(t, message)
                    doResponse(message)
                }

                override fun onComplete() {
                    super.onComplete()
                    loadingView?.hideLoading()
                }

                override fun onSuccess(data: List<UserRoleModel>?) {
                    super.onSuccess(data)
                    // Only a list with two or more roles is stored and opens the role-switch
                    // screen. Null, empty and single-element lists all take the else branch, which
                    // shows a toast and clears the stored account.
                    if (data != null && data.size > 1) {
                        // Copying into a new ArrayList means the saved list does not share storage
                        // with the response list.
                        val validRoles: List<UserRoleModel> = ArrayList<UserRoleModel>(data)
                        AccountHelper.saveUserRoles(validRoles)
                        loadingView?.navigate("/account/SwitchActivity")
                    } else {
                        loadingView?.showToast("请重新登录")
                        AccountHelper.clearAccount()
                    }
                }
            })
        )
    }

    /**
     * Requests the camera and storage groups in a single prompt. The scan screen opens only when
     * the callback reports granted, and a denial leaves the user where they are with no message.
     */
    fun requestScanPermission() {
        PermissionRequest.with(context)
            .setOnPermissionCallBack(object : PermissionCallback {
                override fun onResult(granted: Boolean) {
                    if (granted) {
                        loadingView?.navigate("/home/ScanActivity")
                    }
                }
            })
            .requestPermissions(Permission.Group.CAMERA, Permission.Group.STORAGE)
    }

    /**
     * Asks for confirmation first. Only onConfirm shows the toast and clears the account, and
     * cancelling leaves everything as it is.
     */
    fun logout() {
        MessageDialog.create(context)
            .setCallback(object : DialogCallback {
                override fun onConfirm() {
                    loadingView?.showToast("成功退出")
                    AccountHelper.clearAccount()
                }

                override fun onCancel() {
                }
            })
            .setParams("退出登录", "是否确认退出登录？", "退出", "取消")
            .show()
    }

    fun syncAppInfo() {
        // Sends isSyncApp set to "1" as the request body. Unlike the other loaders, this call
        // shows no loading indicator.
        val map: RequestBody = HttpParams().append("isSyncApp", "1").params()
        addDisposable(AccountSubscribe.syncApp(map)
            .compose(RxSchedulers.ioMain())
            .subscribeWith(object : ApiResponseSubscriber<Long?>() {
                override fun onFailure(t: Throwable?, message: String?) {
                    super.onFailure(t, message)
                    doResponse(message)
                }

                override fun onSuccess(data: Long?) {
                    super.onSuccess(data)
                    // A null result is reported as 0L, so showSyncResult always receives a number.
                    loadingView?.showSyncResult(if (data != null) data else 0L)
                }
            })
        )
    }

    /**
     * Decides what a user sees when asking for KOL commission rights, and a null model returns
     * silently. For userType "0", an unbound real name is handled first. Once the name is bound,
     * kolStatus 0 or 3 opens the tips dialog, 2 opens KolActivity, 1 shows the under-review toast,
     * and null or any other value does nothing. Example: userType "0", bound, kolStatus 2 fails
     * the 0-or-3 test, passes the not-1 test, and navigates to KolActivity with authModel as
     * bundleBean.
     */
    fun checkKolEligibility(authModel: AuthModel?) {
        if (authModel == null) {
            return
        }
        if ("0" == authModel.userType) {
            // Before real-name verification only real-name status is checked; kolStatus is ignored.
            if (!AccountHelper.isRealNameBound) {
                // A null realStatus also counts as not 1, so it shows the dialog too. In that case
                // confirming does nothing, because none of the inner realStatus branches matches
                // null.
                if (authModel.realStatus == null || authModel.realStatus != 1) {
                    MessageDialog.create(context)
                        .setCallback(object : DialogCallback {
                            override fun onConfirm() {
                                // Confirming sends both realStatus 0 and realStatus 2 to the same
                                // CertifiedTipActivity route.
                                if (authModel.realStatus == 0) {
                                    loadingView?.navigate("/account/CertifiedTipActivity")
                                } else if (authModel.realStatus == 1) {
                                    loadingView?.showToast("用户实名审核中")
                                } else if (authModel.realStatus == 2) {
                                    loadingView?.navigate("/account/CertifiedTipActivity")
                                }
                            }

                            override fun onCancel() {
                            }
                        })
                        .setParams("实名认证", "本次活动需实名认证后才可参与哦～", "去实名")
                        .show()
                } else {
                    // Reached only when realStatus is exactly 1.
                    loadingView?.showToast("用户实名审核中")
                }
            } else if (authModel.kolStatus == 0 || authModel.kolStatus == 3) {
                MessageDialog.create(context)
                    .setCallback(object : DialogCallback {
                        override fun onConfirm() {
                            loadingView?.navigate("/account/KolTipsActivity", PageParams().append("bundleBean", authModel))
                        }

                        override fun onCancel() {
                        }
                    })
                    .setParams("法律KOL推广分佣", "该权限暂时仅面向法律工作者提供，提交相关资料即可获得分佣权限。", "好的")
                    .show()
            } else if (authModel.kolStatus == null || authModel.kolStatus != 1) {
                if (authModel.kolStatus == 2) {
                    loadingView?.navigate("/account/KolActivity", PageParams().append("bundleBean", authModel))
                }
            } else {
                loadingView?.showToast("您已申请成为KOL，认证审核中")
            }
        } else {
            // Users whose userType is not "0" only get an information dialog. Both callbacks are
            // empty, so closing it either way has no effect.
            MessageDialog.create(context)
                .setCallback(object : DialogCallback {
                    override fun onConfirm() {
                    }

                    override fun onCancel() {
                    }
                })
                .setParams("企业KOL推广分佣", "该功能暂时仅面向个人用户开放。若您的企业有推广分佣需要，请联系客服进行合作沟通。。", "好的")
                .show()
        }
    }

    /**
     * Fires the three requests back to back without waiting, so their callbacks can arrive in any
     * order and each one updates its own part of the view.
     */
    fun refreshAll() {
        loadUserInfo()
        loadUserStatus()
        loadAuthInfo()
    }

    /**
     * There is no onFailure override here. A failed request is left to ApiResponseSubscriber, and
     * showAuthInfo is not called.
     */
    public override fun loadAuthInfo() {
        addDisposable(AccountSubscribe.authModel()
            .compose(RxSchedulers.ioMain())
            .subscribeWith(object : ApiResponseSubscriber<AuthModel?>() {
                public override fun onSuccess(data: AuthModel?) {
                    super.onSuccess(data)
                    // Personal users count as verified only by personal status; others by either status
                    var realNameVerified = false
                    // Example: userType "1" with realStatus 2 and personalRealStatus 3 counts as
                    // verified, while userType "0" with realStatus 3 and personalRealStatus 1 does
                    // not. A null response saves false and still passes null to showAuthInfo.
                    if (data != null) {
                        if ("0" == data.userType) {
                            realNameVerified = data.personalRealStatus != null && 3 == data.personalRealStatus
                        } else {
                            if (data.realStatus != null && 3 == data.realStatus) {
                                realNameVerified = true
                            }
                            if (data.personalRealStatus != null && 3 == data.personalRealStatus) {
                                realNameVerified = true
                            }
                        }
                    }
                    AccountHelper.saveRealNameVerified(realNameVerified)
                    loadingView?.showAuthInfo(data)
                }
            })
        )
    }

    /**
     * onSuccess saves the response and posts the user-info update event. onComplete then shows the
     * copy read back from AccountHelper.getUserInfo rather than the response itself, so the view
     * reflects whatever AccountHelper holds at that moment.
     */
    public override fun loadUserInfo() {
        addDisposable(AccountSubscribe.userInfo()
            .compose(RxSchedulers.ioMain())
            .subscribeWith(object : ApiResponseSubscriber<UserInfoModel?>() {
                override fun onFailure(t: Throwable?, message: String?) {
                    super.onFailure(t, message)
                    doResponse(message)
                }

                override fun onComplete() {
                    super.onComplete()
                    loadingView?.showUserInfo(AccountHelper.getUserInfo())
                }

                override fun onSuccess(data: UserInfoModel?) {
                    super.onSuccess(data)
                    AccountHelper.saveUserInfo(data)
                    RxBus.instance.post(RxEvent("com.solsavio.baoquan.APP_USER_INFO_UPDATE", false))
                }
            })
        )
    }

    /**
     * Passes the status straight through, including null. Failures are left to the base
     * subscriber, and showUserStatus is not called for them.
     */
    public override fun loadUserStatus() {
        addDisposable(AccountSubscribe.userStatus()
            .compose(RxSchedulers.ioMain())
            .subscribeWith(object : ApiResponseSubscriber<Int?>() {
                override fun onSuccess(data: Int?) {
                    super.onSuccess(data)
                    loadingView?.showUserStatus(data)
                }
            })
        )
    }

    /**
     * Builds the enterprise-verification failure message from the reject reason, using nothing
     * when rejectReson is null. It adds an extra sentence about giving up enterprise verification
     * unless personalRealStatus is exactly 0.
     */
    fun showCompanyAuthFailed(authModel: AuthModel) {
        val messageBuilder = StringBuilder()
            .append("您的实名认证失败，原因是\n")
            .append(if (authModel.rejectReson != null) authModel.rejectReson else "")
            .append("\n如有需要，请重新认证；")
        // A null personalRealStatus also adds the sentence. The cancel label below uses the same
        // test, so the message text and the second button stay in step.
        if (authModel.personalRealStatus == null || authModel.personalRealStatus != 0) {
            messageBuilder.append("也可以选择放弃企业认证，保持使用个人身份。")
        }

        MessageDialog.create(context)
            .setCallback(object : DialogCallback {
                // Confirming reopens the enterprise submission screen with the same authModel
                // passed as bundleBean.
                override fun onConfirm() {
                    loadingView?.navigate(
                        "/account/CompanySubmitActivity",
                        PageParams().append("bundleBean", authModel)
                    )
                }

                override fun onCancel() {
                    // Cancelling does more than close the dialog: it calls userStateInfo and, on
                    // success, broadcasts the state-info update event over RxBus instead of
                    // updating this view directly.
                    addDisposable(AccountSubscribe.userStateInfo()
                        .compose(RxSchedulers.ioMain())
                        .subscribeWith(object : ApiResponseSubscriber<Any?>() {
                            override fun onStart() {
                                super.onStart()
                                loadingView?.showLoading()
                            }

                            override fun onFailure(t: Throwable?, message: String?) {
                                super.onFailure(t, message)
                                doResponse(message)
                            }

                            override fun onComplete() {
                                super.onComplete()
                                loadingView?.hideLoading()
                            }

                            override fun onSuccess(data: Any?) {
                                super.onSuccess(data)
                                RxBus.instance.post(RxEvent("com.solsavio.baoquan.APP_USER_STATE_INFO_UPDATE"))
                            }
                        })
                    )
                }
            })
            .setParams(
                "企业认证失败",
                messageBuilder.toString(),
                "重新认证",
                if (authModel.personalRealStatus == null || authModel.personalRealStatus != 0) {
                    "放弃企业认证"
                } else {
                    ""
                }
            )
            .show()
    }

    /**
     * Returns false when there is no context or when any permission in the storage group is not
     * granted. It returns true only after every entry in the group passes the check.
     */
    fun hasStoragePermission(): Boolean {
        val context = this.context
        if (context == null) {
            return false
        }
        for (permission in Permission.Group.STORAGE) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * Routes by realStatus. A null model shows a loading toast and starts loadAuthInfo but does
     * not retry, so the user must trigger this again. Status 1 only shows a toast, and a null or
     * unlisted realStatus does nothing because the when has no else branch.
     */
    fun routeByAuthStatus(authModel: AuthModel?) {
        if (authModel == null) {
            loadingView?.showToast("正在加载,请稍后...")
            loadAuthInfo()
            return
        }
        val userType = authModel.userType
        when (authModel.realStatus) {
            // When AppFlags.isEnabled() returns true, a bound real name goes to the enterprise
            // failure dialog and an unbound one goes to CertifiedTipActivity. Otherwise userType
            // "0" opens CertificationSelectActivity and any other type opens
            // CompanySubmitActivity.
            0 -> if (AppFlags.isEnabled()) {
                if (AccountHelper.isRealNameBound) {
                    showCompanyAuthFailed(authModel)
                } else {
                    loadingView?.navigate("/account/CertifiedTipActivity")
                }
            } else {
                if ("0" == userType) {
                    loadingView?.navigate("/account/CertificationSelectActivity")
                } else {
                    loadingView?.navigate(
                        "/account/CompanySubmitActivity",
                        PageParams().append("bundleBean", authModel)
                    )
                }
            }
            1 -> {
                loadingView?.showToast("审核中")
            }
            // Personal users get a dialog showing the reject reason, and confirming it leads to
            // CertifiedTipActivity. Any other userType reuses showCompanyAuthFailed; for example,
            // realStatus 2 with userType "1" lands there.
            2 -> if ("0" == userType) {
                MessageDialog.create(context)
                    .setCallback(object : DialogCallback {
                        override fun onConfirm() {
                            loadingView?.navigate("/account/CertifiedTipActivity")
                        }

                        override fun onCancel() {
                        }
                    })
                    .setParams(
                        "个人实名认证失败",
                        "您的实名认证失败，原因是\n" + (authModel.rejectReson ?: ""),
                        "重新认证"
                    )
                    .show()
            } else {
                showCompanyAuthFailed(authModel)
            }
            // Verified users open PersonActivity for userType "0" and CompanyActivity otherwise,
            // with authModel passed as bundleBean.
            3 -> {
                loadingView?.navigate(
                    if ("0" == userType) "/account/PersonActivity" else "/account/CompanyActivity",
                    PageParams().append("bundleBean", authModel)
                )
            }
        }
    }

    /**
     * Lets checkKolEligibility run only once storage permission is held, and a null model behaves
     * as in routeByAuthStatus. With permission already granted, the check runs at once without a
     * prompt. Otherwise it runs only after the user grants permission, and a denial ends the flow
     * silently.
     */
    fun ensureStoragePermission(authModel: AuthModel?) {
        if (authModel == null) {
            loadingView?.showToast("正在加载,请稍后...")
            loadAuthInfo()
            return
        }
        if (hasStoragePermission()) {
            checkKolEligibility(authModel)
            return
        }
        PermissionRequest.with(context)
            .setOnPermissionCallBack(object : PermissionCallback {
                override fun onResult(granted: Boolean) {
                    if (granted) {
                        checkKolEligibility(authModel)
                    }
                }
            })
            .requestPermissions(Permission.Group.STORAGE)
    }

    /**
     * Opens the cancellation screen directly, with no confirmation step in this method.
     */
    fun openCancellation() {
        loadingView?.navigate("/account/CancellationActivity")
    }
}
