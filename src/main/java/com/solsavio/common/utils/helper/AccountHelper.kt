package com.solsavio.common.utils.helper

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.solsavio.base.utils.ToastUtil
import com.solsavio.common.BaseApplication
import com.google.gson.reflect.TypeToken
import com.solsavio.common.model.MainInfoModel
import com.solsavio.common.model.UserInfoModel
import com.solsavio.common.model.UserModel
import com.solsavio.common.model.UserRoleModel
import com.solsavio.common.utils.MoneyFormatter

/**
 * 当前账号: 用户, 当前身份与全部身份以 JSON 存于配置
 */
object AccountHelper {
    private const val KEY_USER = "keyUserModel"
    private const val KEY_ROLE = "keyUserRole"
    private const val KEY_ROLES = "keyUserRoles"
    private const val KEY_INTEGRAL = "keyIntegral"
    private const val KEY_USER_INFO = "keyUserInfo"
    private const val KEY_MAIN_INFO = "keyMainInfo"
    private const val KEY_REAL_NAME = "keyRealNameVerified"

    @JvmStatic
    fun saveUser(user: UserModel?) {
        ConfigHelper.putModel(KEY_USER, user)
    }

    @JvmStatic
    fun getUser(): UserModel? {
        return ConfigHelper.getModel(KEY_USER, UserModel::class.java)
    }

    @JvmStatic
    fun getToken(): String? = getUser()?.token

    @JvmStatic
    fun getUserId(): String? = getUser()?.userId

    @JvmStatic
    fun getPhoneNumber(): String? = getUser()?.phoneNumber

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
     * 保存当前身份
     */
    @JvmStatic
    fun saveRole(role: UserRoleModel?) {
        ConfigHelper.putModel(KEY_ROLE, role)
    }

    /**
     * 当前身份: "0" 个人账号, "1" 企业子账号
     */
    @JvmStatic
    fun getRole(): String? {
        return ConfigHelper.getModel<UserRoleModel>(KEY_ROLE, UserRoleModel::class.java)?.role
    }

    /**
     * 保存登录手机号下的全部身份
     */
    @JvmStatic
    fun saveUserRoles(roles: List<UserRoleModel>?) {
        ConfigHelper.putModel(KEY_ROLES, roles)
    }

    /**
     * 全部身份, 每次读出新的列表
     */
    @JvmStatic
    fun getRoleList(): MutableList<UserRoleModel>? {
        return ConfigHelper.getModel(KEY_ROLES, object : TypeToken<ArrayList<UserRoleModel>>() {}.type)
    }

    /**
     * 当前身份是企业子账号
     */
    @JvmStatic
    fun isSubAccount(): Boolean = "1" == getRole()

    /**
     * 保存用户信息 (手机号, 余额)
     */
    @JvmStatic
    fun saveUserInfo(info: UserInfoModel?) {
        ConfigHelper.putModel(KEY_USER_INFO, info)
    }

    @JvmStatic
    fun getUserInfo(): UserInfoModel? {
        return ConfigHelper.getModel(KEY_USER_INFO, UserInfoModel::class.java)
    }

    /** 余额 (积分), 取自最近一次取回的用户信息 */
    @JvmStatic
    fun getBalance(): Double = getUserInfo()?.balance ?: 0.0

    @JvmStatic
    fun getFormattedBalance(): String = MoneyFormatter.format(getBalance())

    /**
     * 保存子账号所属的主账号
     */
    @JvmStatic
    fun saveMainInfo(info: MainInfoModel?) {
        ConfigHelper.putModel(KEY_MAIN_INFO, info)
    }

    @JvmStatic
    fun getMainInfo(): MainInfoModel? {
        return ConfigHelper.getModel(KEY_MAIN_INFO, MainInfoModel::class.java)
    }

    /**
     * 清除账号并回到登录页
     */
    @JvmStatic
    fun clearAccount() {
        saveUser(null)
        saveRole(null)
        saveUserRoles(null)
        saveUserInfo(null)
        saveMainInfo(null)
        saveRealNameVerified(false)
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
