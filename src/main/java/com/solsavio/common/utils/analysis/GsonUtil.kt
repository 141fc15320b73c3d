/*
 * One shared Gson instance; fromJson takes a Type so generic targets such as lists keep their
 * element types.
 */
package com.solsavio.common.utils.analysis

import com.google.gson.Gson
import java.lang.reflect.Type

object GsonUtil {
    private val gson = Gson()

    fun <T> fromJson(json: String, type: Type): T = gson.fromJson(json, type)

    fun toJson(any: Any?): String = gson.toJson(any)
}
