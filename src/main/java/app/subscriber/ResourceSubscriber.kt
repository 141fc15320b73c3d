/*
 * Adapts RxJava's ResourceSubscriber so that every outcome arrives at one callback, onResult.
 * Items from onNext go straight through. On an HTTP error that carries a body, onError parses the
 * body into data; any other error yields null data, and the throwable rides along in both cases.
 * onError then calls onComplete, which disposes the subscription.
 */
package app.subscriber

import com.solsavio.common.utils.analysis.GsonUtil
import com.solsavio.common.http.repository.ApiResponse
import retrofit2.HttpException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 描述 : 一般主要用作联网请求
 */
abstract class ResourceSubscriber<T> : io.reactivex.rxjava3.subscribers.ResourceSubscriber<T>() {

    override fun onComplete() {
        if (!isDisposed) {
            dispose()
        }
    }

    final override fun onError(throwable: Throwable?) {
        try {
            val exception: HttpException? = throwable as? HttpException
            val body = exception?.response()?.errorBody()
            if (body != null) {
                // An ApiResponseSubscriber reads the body as an ApiResponse; any other subscriber
                // must be a direct subclass with a concrete type argument, else the exception is
                // caught below.
                val parameterizedType = javaClass.genericSuperclass
                val toClass: Type = if (this is ApiResponseSubscriber<*>) ApiResponse::class.java else (parameterizedType as ParameterizedType).actualTypeArguments[0]
                val data = GsonUtil.fromJson<T>(body.string(), toClass)
                onResult(data as? T, throwable)
            } else {
                onResult(null, throwable)
            }
        } catch (exception: Exception) {
            // The parsing exception takes the place of the original HTTP error here, so onResult
            // never receives both.
            onResult(null, exception)
        }
        onComplete()
    }

    final override fun onNext(data: T) {
        onResult(data)
    }

    open fun onResult(data: T? = null, throwable: Throwable? = null) {
    }

}
