package com.solsavio.common.utils.helper

import android.content.Context
import android.content.SharedPreferences
import com.solsavio.common.BaseApplication
import com.solsavio.common.model.FrontPlatformInfoImgListModel
import com.solsavio.common.model.FrontPlatformInfoModel
import com.solsavio.common.model.FrontPlatformInfoPriceModel
import com.solsavio.common.utils.analysis.GsonUtil

/**
 * 本地配置: 存于 SharedPreferences
 */
object ConfigHelper {
    private val preferences: SharedPreferences
        get() = BaseApplication.instance!!.getSharedPreferences("config", Context.MODE_PRIVATE)

    @JvmStatic
    fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    @JvmStatic
    fun getString(key: String): String? = preferences.getString(key, null)

    /**
     * 保存平台配置 (价格, 图片)
     */
    @JvmStatic
    fun savePlatformInfo(info: FrontPlatformInfoModel?) {
        putString(KEY_PLATFORM_INFO, if (info == null) "" else GsonUtil.toJson(info))
    }

    private fun getPlatformInfo(): FrontPlatformInfoModel? {
        val json = getString(KEY_PLATFORM_INFO)
        return if (json.isNullOrEmpty()) null else GsonUtil.fromJson(json, FrontPlatformInfoModel::class.java)
    }

    /** 各类取证的单价 */
    @JvmStatic
    fun getPriceModel(): FrontPlatformInfoPriceModel? = getPlatformInfo()?.price

    /** 平台配置的图片 (首页轮播图) */
    @JvmStatic
    fun getImgListModel(): FrontPlatformInfoImgListModel? = getPlatformInfo()?.imgList

    /**
     * 记录已看过的取证须知, key 为 "用户id-取证类型"
     */
    @JvmStatic
    fun setTipsShown(key: String) {
        preferences.edit().putBoolean("tipsShown-$key", true).apply()
    }

    private const val KEY_PLATFORM_INFO = "keyPlatformInfo"
}
