/*
 * Generic envelope holding a status code, error text and a typed, nullable data payload.
 */
package com.solsavio.common.http.repository

/**
 * 服务端统一返回: statusCode "000000" 为成功, "500002" 为登录失效
 */
class ApiResponse<T> {
    var statusCode: String? = null
    var errorMessage: String? = null
    var data: T? = null
}
