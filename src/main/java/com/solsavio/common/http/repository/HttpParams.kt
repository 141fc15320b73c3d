/*
 * Collects request fields in two separate insertion-ordered maps and serializes one of them as a
 * UTF-8 JSON body.
 */
package com.solsavio.common.http.repository

import com.solsavio.common.utils.analysis.GsonUtil
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 请求参数: append 存字符串值, appendAny 保留原类型 (列表, 数组, 布尔)
 */
class HttpParams {
    val map: MutableMap<String, String> = LinkedHashMap()
    val mapAny: MutableMap<String, Any?> = LinkedHashMap()

    fun append(key: String, value: Any?): HttpParams {
        // A null value becomes an empty string, and repeating a key replaces the value in its
        // first position. params() sends only map and paramsAny() sends only mapAny.
        map[key] = value?.toString() ?: ""
        return this
    }

    fun appendAny(key: String, value: Any?): HttpParams {
        mapAny[key] = value
        return this
    }

    /** JSON 请求体 */
    fun params(): RequestBody = json(map)

    fun paramsAny(): RequestBody = json(mapAny)

    private fun json(values: Map<String, Any?>): RequestBody {
        return RequestBody.create(MediaType.get("application/json; charset=utf-8"), GsonUtil.toJson(values))
    }
}
