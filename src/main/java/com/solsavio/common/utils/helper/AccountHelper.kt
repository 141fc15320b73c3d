package com.solsavio.common.utils.helper

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.solsavio.base.utils.ToastUtil
import com.solsavio.common.BaseApplication
import com.solsavio.common.model.UserModel
import com.solsavio.common.utils.analysis.GsonUtil

/**
 * 当前账号: 用户以 JSON 存于配置 keyUserModel
 */
object AccountHelper {
    private const val KEY_USER = "keyUserModel"

    @JvmStatic
    fun saveUser(user: UserModel?) {
        ConfigHelper.putString(KEY_USER, if (user == null) "" else GsonUtil.toJson(user))
    }

    @JvmStatic
    fun getUser(): UserModel? {
        val json = ConfigHelper.getString(KEY_USER)
        return if (json.isNullOrEmpty()) null else GsonUtil.fromJson(json, UserModel::class.java)
    }

    @JvmStatic
    fun getToken(): String? = getUser()?.token

    @JvmStatic
    fun getUserId(): String? = getUser()?.userId

    /**
     * 清除账号并回到登录页
     */
    @JvmStatic
    fun clearAccount() {
        saveUser(null)
        ARouter.getInstance().build("/account/LoginActivity")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation(BaseApplication.instance)
    }

    /**
     * 登录失效 (statusCode 500002)
     */
    @JvmStatic
    fun onSessionError() {
        BaseApplication.instance?.let { ToastUtil.show("登录已失效，请重新登录", it) }
        clearAccount()
    }
}
