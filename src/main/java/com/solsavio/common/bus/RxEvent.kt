/*
 * Typed getters cast the payload and fall back to null or a default on a mismatch. getLong accepts
 * any Number but getInt only an Int: a payload of 5L gives getInt(0) = 0.
 */
package com.solsavio.common.bus

import android.os.Bundle
import java.io.Serializable

/**
 * 总线事件: action 区分事件, payload 为可选的附带数据
 */
class RxEvent @JvmOverloads constructor(val action: String, private val payload: Any? = null) {

    val serializable: Serializable?
        get() = payload as? Serializable

    val string: String?
        get() = payload as? String

    val bundle: Bundle?
        get() = payload as? Bundle

    fun getInt(default: Int): Int = (payload as? Int) ?: default

    fun getLong(default: Long): Long = (payload as? Number)?.toLong() ?: default
}
