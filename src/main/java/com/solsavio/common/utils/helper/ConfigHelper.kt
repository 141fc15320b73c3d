package com.solsavio.common.utils.helper

import android.content.Context
import android.content.SharedPreferences
import com.solsavio.common.BaseApplication
import com.solsavio.common.model.CloudOssModel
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
     * 对象存储的固定配置, 以 JSON 存于 keyCloudOssModel
     */
    @JvmStatic
    fun getCloudOssModel(): CloudOssModel? = getModel("keyCloudOssModel", CloudOssModel::class.java)

    /**
     * 平台取证单价, 以 JSON 存于 keyPriceModel
     */
    @JvmStatic
    fun getPriceModel(): FrontPlatformInfoPriceModel? = getModel("keyPriceModel", FrontPlatformInfoPriceModel::class.java)

    private fun <T> getModel(key: String, cls: Class<T>): T? {
        val json = getString(key)
        return if (json.isNullOrEmpty()) null else GsonUtil.fromJson(json, cls)
    }
}
