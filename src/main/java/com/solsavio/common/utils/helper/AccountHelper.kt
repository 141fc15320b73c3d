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
    private const val KEY_INTEGRAL = "keyIntegral"
    private const val KEY_REAL_NAME = "keyRealNameVerified"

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

    /** 当前用户在开放平台的标识, 在线取证任务码须与之一致 */
    @JvmStatic
    fun openUserId(): String? = getUser()?.openUserId

    /** 剩余积分 */
    @JvmStatic
    fun getIntegral(): String = ConfigHelper.getString(KEY_INTEGRAL) ?: "0"

    @JvmStatic
    fun saveIntegral(integral: String?) {
        ConfigHelper.putString(KEY_INTEGRAL, integral)
    }

    /**
     * 取证每分钟收取的积分: 取配置中该类型的单价 (1 拍照, 2 录像, 3 录音, 其他录屏), 未配置时为 5
     */
    @JvmStatic
    fun getIntegralRate(type: String?): Int {
        val price = ConfigHelper.getPriceModel()
        val rate = when (type) {
            "1" -> price?.appPhotographPrice
            "2" -> price?.appVideoPrice
            "3" -> price?.appAudioPrice
            else -> price?.appScreenPrice
        }
        return rate?.toIntOrNull() ?: 5
    }

    /** 已通过实名认证 (可绑定存证主体) */
    @JvmStatic
    val isRealNameBound: Boolean
        get() = ConfigHelper.getString(KEY_REAL_NAME) == "1"

    @JvmStatic
    fun saveRealNameVerified(verified: Boolean?) {
        ConfigHelper.putString(KEY_REAL_NAME, if (verified == true) "1" else "0")
    }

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
