package com.solsavio.common.utils.helper

import android.content.Context
import android.content.SharedPreferences
import com.solsavio.common.BaseApplication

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
}
