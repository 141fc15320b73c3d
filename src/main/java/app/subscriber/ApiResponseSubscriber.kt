/*
 * Unwraps ApiResponse envelopes from the base subscriber into onSuccess or onFailure, with
 * onResult made final so subclasses override only handleError, onSuccess and onFailure. Status
 * "000000" passes the payload on, which may itself be null. Status "500002" first calls
 * AccountHelper.onSessionError and then still goes through handleError.
 */
package app.subscriber

import com.solsavio.common.http.repository.ApiResponse
import com.solsavio.common.utils.helper.AccountHelper

/**
 * 描述 : 用来处理 ApiResponse 包装函数, 处理onSuccess, onFailure的一致性
 */
abstract class ApiResponseSubscriber<T> : ResourceSubscriber<ApiResponse<T>>() {

    final override fun onResult(response: ApiResponse<T>?, throwable: Throwable?) {
        if (response != null) {
            val message = response.errorMessage;
            val statusCode = response.statusCode
            // "000000" 视为成功
            if ("000000" == statusCode) {
                val data = response.data
                onSuccess(data)
            } else {
                if ("500002" == statusCode) {
                    AccountHelper.onSessionError()
                }
                // The default handleError drops the code and forwards only the throwable and
                // message to onFailure.
                handleError(throwable, message, statusCode)
            }
        } else {
            // A null response, such as an error with no readable body, reaches handleError with
            // empty message and code.
            handleError(throwable, "", "")
        }
    }

    open fun handleError(throwable: Throwable?, message: String?, code: String?) {
        onFailure(throwable, message)
    }

    open fun onSuccess(data: T?) {
    }

    open fun onFailure(throwable: Throwable?, message: String?) {
    }

}
